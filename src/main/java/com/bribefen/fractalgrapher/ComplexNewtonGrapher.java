/*
 * Colors each pixel of a region by which root Newton's method reaches from it and by how many
 * steps that takes. createFractalData sweeps the region, and the per-pixel search methods fill
 * whichRoot and rootNumIter. A color-scheme switch then turns those two arrays into pixelColors.
 * For user-defined functions, roots are found while graphing: compareRoots and insertRoot keep
 * roots in discovery order and rootOrder in sorted order. Predefined functions report the root
 * reached themselves. func is read at every step, so setFunc must be called before graphing.
 */
package com.bribefen.fractalgrapher;

import com.bribefen.complex.Complex;

import java.util.Arrays;

//! The class that creates a bitmap of the roots reached by Newton's method
/*! The class that creates a bitmap of the roots reached by Newton's method, colored by root and number of iterations.
 * \sa FractalGrapher
 */
public class ComplexNewtonGrapher  extends FractalGrapher {
    /**
     * Rank in rootOrder where compareRoots last matched or inserted a root. The next search starts
     * here, so neighboring pixels that reach the same root match on the first comparison.
     */
    private int lastRootLocation = -1;
    /**
     * rootOrder[k] is the index into roots of the k-th root, sorted by real part and then
     * imaginary part. roots itself stays in discovery order, so a root's number never changes when
     * later roots are ranked before it.
     */
    private int[] rootOrder = null;
    private double rootsRe = 0.0;
    private double rootsIm = 0.0;
    /**
     * Two roots count as the same when both their real and imaginary parts differ by less than
     * this. The constructor and setStepTolerance keep it at twice stepTolerance.
     */
    private double twoStepTolerance = 0.0;
    /**
     * Steps taken for each pixel, indexed like whichRoot. Taken modulo numShadesEachColor, it
     * picks the shade.
     */
    private int[][] rootNumIter = null;

    public ComplexNewtonGrapher() {
        super();

        setUsingBackgroundImage(false);
        maxIter = 40;

        // stepTolerance's field initializer has already run here, so the default gives 2e-6.
        twoStepTolerance = 2.0*stepTolerance;
    }

    public void createFractalData() {
        createFractalData(leftPad, topPad, getSize().width - rightPad - leftPad, getSize().height - bottomPad - topPad);
    }

    public void createFractalData(int x, int y, int width, int height) {
        int imageWidth = getSize().width;
        locateAxes();

        int xStart = x;
        int xEnd = xStart + width;

        int yStart = y;
        int yEnd = y + height;

        int row = 0;
        int col = 0;

        // The arrays are reallocated only when the region size changes, so repeated calls at one
        // size reuse them. They are one larger in each direction than the loops fill, since the
        // loops stop at xEnd - 1 and yEnd - 1.
        if (whichRoot == null || whichRoot.length != (xEnd - xStart + 1) || whichRoot[0].length != (yEnd - yStart + 1)) {
            whichRoot = new int[(xEnd - xStart + 1)][(yEnd - yStart + 1)];
            rootNumIter = new int[(xEnd - xStart + 1)][(yEnd - yStart + 1)];

            // the roots found so far stay, for appendRoots
            int rootsLength = Math.max(xEnd - xStart + 1, numRoots);
            // The capacity is at least numRoots, so copyOf never drops a root already found. For
            // example, a 400-pixel-wide region gives 401 slots.
            roots = (roots == null) ? new Complex[rootsLength] : Arrays.copyOf(roots, rootsLength);
            rootOrder = (rootOrder == null) ? new int[rootsLength] : Arrays.copyOf(rootOrder, rootsLength);
        }

        if (func.getFunctionType() == ComplexNewtonFuncAbstractClass.USER_DEFINED) {
            // Without appending, numbering restarts at zero, so each call renumbers the roots from
            // scratch.
            if (!appendRoots)
                numRoots = 0;

            // For any style other than COMPLEX_NEWTON and COMPLEX_NEWTON_DYNAMIC_PLANE, the pixel
            // sets the function's constant and iteration starts at the function's own initial
            // value. In those two styles, the constant stays fixed and the pixel is the starting
            // point.
            if (fractalGraphStyle != COMPLEX_NEWTON && fractalGraphStyle != COMPLEX_NEWTON_DYNAMIC_PLANE) {
                for (int i = xStart; i <= xEnd - 1; i++) {
                    for (int j = yStart; j <= yEnd - 1; j++) {
                        func.setConstant(getXVal(i), getYVal(j));
                        findRootAndNumIter(i - xStart, j - yStart, func.getInitialValue());
                    }
                }
            }
            else {
                for (int i = xStart; i <= xEnd - 1; i++) {
                    for (int j = yStart; j <= yEnd - 1; j++) {
                        // initialVal is a single shared object that is overwritten for each pixel.
                        initialVal.setRe(getXVal(i));
                        initialVal.setIm(getYVal(j));

                        findRootAndNumIter(i - xStart, j - yStart, initialVal);
                    }
                }
            }

            // The color array is built after the sweep because only then is the number of roots
            // known.
            if (!appendRoots)
                createColorArray(numRoots);
        }
        else {
            if (fractalGraphStyle != COMPLEX_NEWTON && fractalGraphStyle != COMPLEX_NEWTON_DYNAMIC_PLANE) {
                for (int i = xStart; i <= xEnd - 1; i++) {
                    for (int j = yStart; j <= yEnd - 1; j++) {
                        func.setConstant(getXVal(i), getYVal(j));
                        findRootAndNumIterOfPredefinedFunction(i - xStart, j - yStart, func.getInitialValue());
                    }
                }
            }
            else {
                for (int i = xStart; i <= xEnd - 1; i++) {
                    for (int j = yStart; j <= yEnd - 1; j++) {
                        initialVal.setRe(getXVal(i));
                        initialVal.setIm(getYVal(j));
                        findRootAndNumIterOfPredefinedFunction(i - xStart, j - yStart, initialVal);
                    }
                }
            }

            // For SINZ the root count is read from the function after the sweep, not in setFunc.
            if (func.getFunctionType() == ComplexNewtonFuncAbstractClass.SINZ) {
                numRoots = func.getNumRoots();

                if (!appendRoots)
                    createColorArray(numRoots);
            }
        }

        // Each case maps a pixel's root number to a color row and its step count to a shade column
        // of colorArray, which holds numColors entries per shade. A root of -1 means no
        // convergence and gets noEscapeColorInt. pixelColors uses image coordinates, while
        // whichRoot uses offsets from the region start.
        switch(colorScheme) {
        case ALFELD:
        case DEVANEY:
        case ASHLOCKJAMIESON:
            for (int i = xStart; i <= xEnd - 1; i++)
                for (int j = yStart; j <= yEnd - 1; j++) {
                    if (whichRoot[i - xStart][j - yStart] == -1)
                        pixelColors[i + j*imageWidth] = noEscapeColorInt;
                    else {
                        row = whichRoot[i - xStart][j - yStart];
                        // For example, root 2 reached in 13 steps with numShadesEachColor of 10
                        // gives col 3 and entry 2 + 3*numColors.
                        col = rootNumIter[i - xStart][j - yStart] % numShadesEachColor;
                        pixelColors[i + j*imageWidth] = colorArray[row + col*numColors];
                    }
                }
            break;
        case HEINOLDBASIC:
            for (int i = xStart; i <= xEnd - 1; i++)
                for (int j = yStart; j <= yEnd - 1; j++){
                    if (whichRoot[i - xStart][j - yStart] == -1)
                        pixelColors[i + j*imageWidth] = noEscapeColorInt;
                    else {
                        // Root colors are spaced 8 apart and wrap at 200: root 3 gives row 24, and
                        // root 25 gives row 0.
                        row = whichRoot[i - xStart][j - yStart]*8 % 200;
                        col = rootNumIter[i - xStart][j - yStart] % numShadesEachColor;
                        pixelColors[i + j*imageWidth] = colorArray[row + col*numColors];
                    }
                }
            break;
        case HEINOLDIMPROVED:
            for (int i = xStart; i <= xEnd - 1; i++)
                for (int j = yStart; j <= yEnd - 1; j++){
                    if (whichRoot[i - xStart][j - yStart] == -1)
                        pixelColors[i + j*imageWidth] = noEscapeColorInt;
                    else {
                        row = whichRoot[i - xStart][j - yStart] % 195;
                        col = rootNumIter[i - xStart][j - yStart] % numShadesEachColor;
                        pixelColors[i + j*imageWidth] = colorArray[row + col*numColors];
                    }
                }
            break;
        case ROLF1:
            for (int i = xStart; i <= xEnd - 1; i++)
                for (int j = yStart; j <= yEnd - 1; j++){
                    if (whichRoot[i - xStart][j - yStart] == -1)
                        pixelColors[i + j*imageWidth] = noEscapeColorInt;
                    else {
                        row = whichRoot[i - xStart][j - yStart] % maxRolfColors;
                        col = rootNumIter[i - xStart][j - yStart] % numShadesEachColor;
                        pixelColors[i + j*imageWidth] = colorArray[row + col*numColors];
                    }
                }
            break;
        case ROLF2:
            for (int i = xStart; i <= xEnd - 1; i++)
                for (int j = yStart; j <= yEnd - 1; j++){
                    if (whichRoot[i - xStart][j - yStart] == -1)
                        pixelColors[i + j*imageWidth] = noEscapeColorInt;
                    else {
                        row = whichRoot[i - xStart][j - yStart] % numRolf2Colors;
                        col = rootNumIter[i - xStart][j - yStart] % numShadesEachColor;
                        pixelColors[i + j*imageWidth] = colorArray[row + col*numColors];
                    }
                }
            break;
        case TWO_COLOR:
        // Only convergence matters here; every root gets colorArray[0].
        case BLACK_WHITE:
            for (int i = xStart; i <= xEnd - 1; i++)
                for (int j = yStart; j <= yEnd - 1; j++) {
                    if (whichRoot[i - xStart][j - yStart] == -1)
                        pixelColors[i + j*imageWidth] = noEscapeColorInt;
                    else
                        pixelColors[i + j*imageWidth] = colorArray[0];
                }
            break;
        case DEVANEY_STANKEWITZ:
            for (int i = xStart; i <= xEnd - 1; i++)
                for (int j = yStart; j <= yEnd - 1; j++) {
                    if (whichRoot[i - xStart][j - yStart] == -1)
                        pixelColors[i + j*imageWidth] = noEscapeColorInt;
                    else  {
                        // For example, colorSampleRate 5, root 3 and numColors 12 give 15 % 12 =
                        // 3.
                        row = (colorSampleRate*whichRoot[i - xStart][j - yStart]) % numColors;
                        col = rootNumIter[i - xStart][j - yStart] % numShadesEachColor;
                        pixelColors[i + j*imageWidth] = colorArray[row + col*numColors];
                    }
                }
        }
    }

    public void createBackgroundImage(boolean appendRoots) {
        // The flag stays set for later calls until it is changed again.
        this.appendRoots = appendRoots;

        createBackgroundImage();
    }

    public void createFractalData(boolean appendRoots) {
        this.appendRoots = appendRoots;

        createFractalData();
    }

    /**
     * Convergence is tested on the iterate itself through notConverged(z), and the root number
     * comes from the function.
     */
    private void findRootAndNumIterOfPredefinedFunction(int row, int col, Complex initialVal) {
        int numIter = 0;

        int currentNumRoot = 0;

        Complex z = initialVal;

        // A start already within funcTolerance of a zero takes no steps and keeps numIter at 0.
        if (func.f(z).abs() > funcTolerance) {
            do {
                z = func.NewtonStep(z);
                numIter++;
            } while(func.notConverged(z) && numIter <= maxIter);
        }

        // A loop cut off at maxIter + 1 steps (41 with the constructor's maxIter) or ending on NaN
        // marks the pixel -1.
        if (Double.isNaN(z.abs2()) || numIter == maxIter+1)
            currentNumRoot = -1;
        else
            currentNumRoot = func.getWhichRoot();

        whichRoot[row][col] = currentNumRoot;
        rootNumIter[row][col] = numIter;
    }

    /**
     * Convergence is tested on the size of the last step, lastZ - z, rather than on the iterate.
     * The limit is then matched against the roots found so far.
     */
    private void findRootAndNumIter(int row, int col, Complex initialVal) {
        int numIter = 0;

        int currentNumRoot = 0;

        Complex z = new Complex(initialVal); // a copy, as the start may be kept as a root
        Complex lastZ = z;

        // When no step is taken, lastZ and z are the same object, so the difference is zero and
        // the start itself is recorded as a root.
        if (func.f(z).abs() > funcTolerance) {
            do {
                lastZ = z;
                z = func.NewtonStep(z);
                numIter++;
            } while (func.notConverged(lastZ.sub(z)) && numIter <= maxIter);
        }

        if (Double.isNaN(lastZ.sub(z).abs2()) || numIter == maxIter+1)
            currentNumRoot = -1;
        else {
            compareRoots(z);
            // The pixel gets the root's discovery index, not its sorted rank.
            currentNumRoot = rootOrder[lastRootLocation];
        }

        whichRoot[row][col] = currentNumRoot;
        rootNumIter[row][col] = numIter;
    }

    // Searches the roots, kept sorted by real then imaginary part through rootOrder, starting at the
    // last location found; inserts the root if it is new.
    private void compareRoots(Complex rootVal) {
        boolean rootNotFound = true;

        rootsRe = rootVal.re();
        rootsIm = rootVal.im();

        // The first root takes rank 0 and becomes the search start.
        if (numRoots == 0) {
            roots[0] = rootVal;
            rootOrder[0] = 0;
            lastRootLocation = 0;
            numRoots++;
        }
        else
            while (rootNotFound) {
                // The real parts match, so the imaginary parts decide whether the root is found,
                // lies to the right or lies to the left.
                if (Math.abs(rootsRe - roots[rootOrder[lastRootLocation]].re()) < twoStepTolerance) {
                    if (Math.abs(rootsIm - roots[rootOrder[lastRootLocation]].im()) < twoStepTolerance)
                        rootNotFound = false;
                    else if (rootsIm > roots[rootOrder[lastRootLocation]].im()) {
                        // Step right. Insert if this passes the end, the next root's real part
                        // differs or its imaginary part is larger; otherwise the loop keeps
                        // walking right.
                        lastRootLocation++;

                        if (lastRootLocation <= numRoots - 1 && Math.abs(rootsRe - roots[rootOrder[lastRootLocation]].re()) < twoStepTolerance && Math.abs(rootsIm - roots[rootOrder[lastRootLocation]].im()) <  twoStepTolerance)
                            rootNotFound = false;
                        else if (lastRootLocation > numRoots - 1 || Math.abs(rootsRe - roots[rootOrder[lastRootLocation]].re()) >= twoStepTolerance || rootsIm < roots[rootOrder[lastRootLocation]].im()) {
                            insertRoot(rootVal, lastRootLocation);
                            rootNotFound = false;
                        }
                    }
                    else {
                        // Step left. Insertion goes just after the stopping rank, hence the
                        // increment before insertRoot.
                        lastRootLocation--;
                        if (lastRootLocation >= 0 && Math.abs(rootsRe - roots[rootOrder[lastRootLocation]].re()) < twoStepTolerance && Math.abs(rootsIm - roots[rootOrder[lastRootLocation]].im()) < twoStepTolerance)
                            rootNotFound = false;
                        else if (lastRootLocation < 0 || Math.abs(rootsRe - roots[rootOrder[lastRootLocation]].re()) >= twoStepTolerance || rootsIm > roots[rootOrder[lastRootLocation]].im()) {
                            lastRootLocation++;
                            insertRoot(rootVal, lastRootLocation);
                            rootNotFound = false;
                        }
                    }
                }
                else if (rootsRe > roots[rootOrder[lastRootLocation]].re()) {
                    // The new real part is larger, so step right. Insert past the end or before a
                    // larger real part; otherwise keep walking.
                    lastRootLocation++;

                    if (lastRootLocation <= numRoots - 1 && Math.abs(rootsRe - roots[rootOrder[lastRootLocation]].re()) < twoStepTolerance)
                        continue; // the real parts match: the next pass compares the imaginary parts
                    else if (lastRootLocation > numRoots - 1 || rootsRe < roots[rootOrder[lastRootLocation]].re()) {
                        insertRoot(rootVal, lastRootLocation);
                        rootNotFound = false;
                    }
                }
                else {
                    // The new real part is smaller, so step left. Insert after a smaller real part
                    // or at rank 0.
                    lastRootLocation--;
                    if (lastRootLocation >= 0 && Math.abs(rootsRe - roots[rootOrder[lastRootLocation]].re()) < twoStepTolerance)
                        continue; // the real parts match: the next pass compares the imaginary parts
                    else if (lastRootLocation < 0 || rootsRe > roots[rootOrder[lastRootLocation]].re()) {
                        lastRootLocation++;
                        insertRoot(rootVal, lastRootLocation);
                        rootNotFound = false;
                    }
                }
            }

    }

    /**
     * Roots found in the order (0.5, 0.866), (-1, 0), (0.5, -0.866) stay in that order in roots.
     * The third one is inserted at rank 1, shifting entry 0 to rank 2, which gives rootOrder [1,
     * 2, 0].
     */
    private void insertRoot(Complex rootVal, int rootLocation) {
        // A new root is always appended, so only rootOrder entries shift.
        roots[numRoots] = rootVal;
        if (rootLocation == numRoots)
            rootOrder[numRoots] = numRoots;
        else {
            for (int i = numRoots; i > rootLocation; i--)
                rootOrder[i] = rootOrder[i-1];

            rootOrder[rootLocation] = numRoots;
        }

        numRoots++;
    }

    /**
     * If |f| at the start is at or below this, no Newton steps are taken.
     */
    private double funcTolerance = 0.00000000000001;

    public double getFuncTolerance() {
        return funcTolerance;
    }

    public void setFuncTolerance(double funcTolerance) {
        this.funcTolerance = funcTolerance;
    }

    private Complex initialVal = new Complex(0.0, 0.0);

    public Complex getInitialVal() {
        return initialVal;
    }

    public void setInitialVal(Complex initialVal) {
        this.initialVal = initialVal;
    }

    /**
     * Count of valid entries in roots. For predefined functions it is set from func instead.
     */
    private int numRoots = 0;
    /**
     * The first index is the horizontal offset and the second the vertical offset from the region
     * start. -1 marks a pixel that did not converge.
     */
    private int[][] whichRoot;
    private Complex[] roots;

    public int getNumRoots() {
        return numRoots;
    }

    public void setNumRoots(int numRoots) {
        this.numRoots = numRoots;
    }

    /**
     * row is the horizontal offset, matching how the search methods fill the array.
     */
    public int getWhichRoot(int row, int col) {
        return whichRoot[row][col];
    }

    public int[][] getWhichRoot() {
        return whichRoot;
    }

    public void setWhichRoot(int row, int col, int whichRoot) {
        this.whichRoot[row][col] = whichRoot;
    }

    public void setWhichRoot(int[][] whichRoot) {
        this.whichRoot = whichRoot;
    }

    public Complex getRoots(int index) {
        return roots[index];
    }

    public Complex[] getRoots() {
        return roots;
    }

    public void setRoots(int index, Complex roots) {
        this.roots[index] = roots;
    }

    public void setRoots(Complex[] roots) {
        this.roots = roots;
    }

    private double stepTolerance = 0.000001;
    private ComplexNewtonFuncAbstractClass func;

    public double getStepTolerance() {
        return stepTolerance;
    }

    public void setStepTolerance(double stepTolerance) {
        this.stepTolerance = stepTolerance;
        twoStepTolerance = 2.0*stepTolerance;
    }

    public ComplexNewtonFuncAbstractClass getFunc() {
        return func;
    }

    /**
     * A PRE_DEFINED function knows its root count up front, so its color array is built here.
     * Other types wait for createFractalData.
     */
    public void setFunc(ComplexNewtonFuncAbstractClass func) {
        this.func = func;

        if (func.getFunctionType() == ComplexNewtonFuncAbstractClass.PRE_DEFINED) {
            numRoots = func.getNumRoots();
            createColorArray(numRoots);
        }
    }

    /**
     * When true, createFractalData keeps numRoots, the roots found and the color array. A newly
     * graphed region then reuses the earlier root numbers.
     */
    protected boolean appendRoots = false;

    public boolean isAppendRoots() {
        return appendRoots;
    }

    public void setAppendRoots(boolean appendRoots) {
        this.appendRoots = appendRoots;
    }
}
