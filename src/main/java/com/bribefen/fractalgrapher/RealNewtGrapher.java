/*
 * Draws Newton's-method basins of a real function along one horizontal strip. Each pixel column
 * between the pads gives a starting x. findRoot iterates from that x and tags the column with the
 * root it reaches, or -1, and the strip rows are painted with that root's color. Roots are stored
 * in the order found, while rootOrder lists their indices from smallest to largest value so
 * compareRoots can walk to a match. lastRootLocation carries over between columns, and
 * createBackgroundImage paints the margins before calling createFractalData.
 */
package com.bribefen.fractalgrapher;

import com.bribefen.functionparser.FunctionParser;
import com.bribefen.myclasses.MachineEpsilon;

import java.util.Arrays;

public class RealNewtGrapher extends FractalGrapher 
{
	/**
	 * Sorted position (index into rootOrder) of the most recently matched root; compareRoots
	 * starts each search here, so a column reaching the previous column's root matches on the
	 * first comparison.
	 */
	private int lastRootLocation = 0;
	/**
	 * rootOrder[k] is the index in roots of the k-th smallest root, for k below numRoots.
	 */
	private int[] rootOrder = null;
	private double eps;
	private int topHashmark, bottomHashmark;
	private double funcTolerance;
	private RealFractalFuncAbstractClass func;
	private double initialVal;
	private int numRoots;
	/**
	 * One entry per pixel column from xPixelStart: the roots index reached from that column, or -1
	 * when the iteration failed.
	 */
	private int[] whichRoot;
	private double[] roots;
	private double stepTolerance;
	private double rootComparisonTolerance;
	/**
	 * When true, createFractalData keeps numRoots and the stored roots, so roots found earlier
	 * keep their indices.
	 */
	protected boolean appendRoots;
	/**
	 * Rows painted above and below the axis row; at the default 0 the strip is the single row
	 * axesIntersectYPix.
	 */
	private int hashmarkHeight;
	
	public RealNewtGrapher() 
	{
		super();
		//		 initialize parameters
		MachineEpsilon epsilon=new MachineEpsilon();
		eps=epsilon.getEpsilon();
		topHashmark = 0;
		bottomHashmark = 0;
		funcTolerance = 1e-14;
		func = new RealFractalFunc();
		initialVal = 0;
		numRoots = 0;
		stepTolerance = 1e-14;
		rootComparisonTolerance = 1e-12;
		appendRoots = false;
		// no loaded background image is used
		setUsingBackgroundImage(false);
		maxIter = 60;
	}
	public void createBackgroundImage() 
	{
		int height = getSize().height;
		int width = getSize().width;
		int color = 0;
		int red = 0;
		int blue = 0;
		int green = 0;
		int i, j;
		locateAxes();
		xPixelStart = leftPad;
		xPixelEnd = width - rightPad;
		yPixelStart = topPad;
		yPixelEnd = height - bottomPad;
		// Clamp the strip to the image: with axesIntersectYPix 3 and hashmarkHeight 5, topHashmark
		// becomes 0 rather than -2.
		if (axesIntersectYPix - hashmarkHeight < 0) 
		{
			topHashmark = 0;
		}
		else 
		{
			topHashmark = axesIntersectYPix - hashmarkHeight;
		}
		if (axesIntersectYPix + hashmarkHeight > height - 1) 
		{
			bottomHashmark = height - 1;
		}
		else 
		{
			bottomHashmark = axesIntersectYPix + hashmarkHeight;
		}
		if (pixelColors == null || pixelColors.length != height * width) 
		{
			pixelColors = new int[height * width];
		}
		// calculate background color and pad
		red = getBackground().getRed();
		green = getBackground().getGreen();
		blue = getBackground().getBlue();
		// Packs ARGB into one int: alpha 255 with red 255, green 0 and blue 0 gives 0xFFFF0000.
		color = (alpha << 24) | (red << 16) | (green << 8) | (blue);
		for (i = 0; i < width; i++) 
		{
			for (j = 0; j < topHashmark; j++) 
			{
				pixelColors[i + j * width] = color;
			}
			for (j = bottomHashmark + 1; j < height; j++) 
			{
				pixelColors[i + j * width] = color;
			}
		}
		// Inside the strip only the pads are painted here; the columns between them are filled by
		// createFractalData.
		if (leftPad > 0 || rightPad > 0) 
		{
			for (j = topHashmark; j <= bottomHashmark; j++) 
			{
				for (i = 0; i < leftPad; i++) 
				{
					pixelColors[i + j * width] = color;
				}
				for (i = width - rightPad; i < width; i++) 
				{
					pixelColors[i + j * width] = color;
				}
			}
		}
		// When appendRoots is false, createFractalData rebuilds this palette sized by the root
		// count instead of maxIter.
		createColorArray(maxIter);
		createFractalData();
	}
	public void createBackgroundImage(boolean appendRoots) 
	{
		this.appendRoots = appendRoots;
		createBackgroundImage();
	}
	public void createFractalData() 
	{
		int width = getSize().width;
		int height = getSize().height;
		int i, j;
		locateAxes();
		xPixelStart = leftPad;
		xPixelEnd = width - rightPad;
		yPixelStart = topPad;
		yPixelEnd = height - bottomPad;
		// roots and rootOrder get at least one slot per column, since each column adds at most one
		// new root, and at least numRoots so kept roots fit.
		if (whichRoot == null
				|| whichRoot.length != (xPixelEnd - xPixelStart)) 
		{
			whichRoot = new int[xPixelEnd - xPixelStart];
			// the roots found so far stay, for appendRoots
			int rootsLength = Math.max(xPixelEnd - xPixelStart, numRoots);
			roots = (roots == null) ? new double[rootsLength] : Arrays.copyOf(roots, rootsLength);
			rootOrder = (rootOrder == null) ? new int[rootsLength] : Arrays.copyOf(rootOrder, rootsLength);
		}
		if (!appendRoots) 
		{
			numRoots = 0;
		}
		// Left-to-right order matters because compareRoots starts from the root matched for the
		// previous column.
		for (i = 0; i <= xPixelEnd - xPixelStart - 1; i++) 
		{
			initialVal = getXVal(xPixelStart + i);
			whichRoot[i] = findRoot(initialVal);
		}
		if (!appendRoots) 
		{
			createColorArray(numRoots);
		}
		// Each case maps a column's root index to a colorArray entry for every strip row of that
		// column; -1 columns get noEscapeColorInt, and schemes not listed leave the strip
		// unpainted.
		switch (colorScheme) 
		{
			case ALFELD :
			case DEVANEY :
			case ASHLOCKJAMIESON :
			{
				for (i = xPixelStart; i < xPixelEnd; i++) 
				{
					if (whichRoot[i - xPixelStart] == -1) 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = noEscapeColorInt;
						}
					}
					else 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = colorArray[whichRoot[i
							                                                  - xPixelStart]];
						}
					}
				}
				break;
			}
			case HEINOLDBASIC : 
			{
				for (i = xPixelStart; i < xPixelEnd; i++) 
				{
					if (whichRoot[i - xPixelStart] == -1) 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = noEscapeColorInt;
						}
					}
					else 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							// Spreads roots over the palette: root 3 uses entry 24, and root 25
							// wraps to entry 0.
							pixelColors[i + width * j] = colorArray[(whichRoot[i
							                                                   - xPixelStart] * 8) % 200];
						}
					}
				}
				break;
			}
			case HEINOLDIMPROVED : 
			{
				for (i = xPixelStart; i < xPixelEnd; i++) 
				{
					if (whichRoot[i - xPixelStart] == -1) 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = noEscapeColorInt;
						}
					}
					else 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = colorArray[whichRoot[i
							                                                   - xPixelStart]
							                                                         % 195];
						}
					}
				}
				break;
			}
			case ROLF1 : 
			{
				for (i = xPixelStart; i < xPixelEnd; i++) 
				{
					if (whichRoot[i - xPixelStart] == -1) 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = noEscapeColorInt;
						}
					}
					else 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = colorArray[(whichRoot[i
							                                                   - xPixelStart])
							                                                         % maxRolfColors];
						}
					}
				}
				break;
			}
			case ROLF2 : 
			{
				for (i = xPixelStart; i < xPixelEnd; i++) 
				{
					if (whichRoot[i - xPixelStart] == -1) 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = noEscapeColorInt;
						}
					}
					else 
					{
						for (j = topHashmark; j <= bottomHashmark; j++) 
						{
							pixelColors[i + width * j] = colorArray[(whichRoot[i
							                                                   - xPixelStart])
							                                                         % numRolf2Colors];
						}
					}
				}
				break;
			}
		}
	}
	/**
	 * Runs x -= f(x)/f'(x) from initialVal; a start with |f| already within funcTolerance skips
	 * the loop and counts as converged. The loop ends once a step is no larger than stepTolerance
	 * or after maxIter+1 steps.
	 */
	private int findRoot(double initialVal) 
	{
		int numIter = 0;
		int currentNumRoot = 0;
		double x = initialVal;
		double lastX = x;
		double lastXMinusX = 0;
		if (Math.abs(func.f(x)) > funcTolerance) 
		{
			do 
			{
				lastX = x;
				x -= func.f(x) / func.fdot(x);
				numIter += 1;
				lastXMinusX = Math.abs(lastX - x);
			}
			while (lastXMinusX > stepTolerance && numIter <= maxIter);
		}
		// A NaN step, such as 0/0, or reaching maxIter+1 steps marks failure; with maxIter 60, a
		// step first falling below stepTolerance on step 61 still counts as failure.
		if (Double.isNaN(lastXMinusX) || numIter == maxIter + 1) 
		{
			currentNumRoot = -1;
		}
		else 
		    // we've converged on the root.
		{
			compareRoots(x);
			// compareRoots leaves lastRootLocation on the root's sorted position, but the value
			// returned is its index in roots, so colors follow discovery order, not size order.
			currentNumRoot = rootOrder[lastRootLocation];
		}
		return currentNumRoot;
	}
	/**
	 * Walks rootOrder one position per pass from lastRootLocation, upward when rootVal is larger
	 * and downward when smaller, until a root within rootComparisonTolerance matches or the walk
	 * passes the slot where rootVal belongs, where insertRoot adds it.
	 */
	private void compareRoots(double rootVal) 
	{
		boolean rootNotFound = true;
		if (numRoots == 0) 
		{
			roots[0] = rootVal;
			rootOrder[0] = 0;
			lastRootLocation = 0;
			numRoots += 1;
		}
		else 
		{
			while (rootNotFound) 
			{
				if (Math
						.abs(rootVal - roots[rootOrder[lastRootLocation]]) < rootComparisonTolerance) 
				{
					rootNotFound = false;
				}
				else if (rootVal > roots[rootOrder[lastRootLocation]]) 
				{
					lastRootLocation += 1;
					if (lastRootLocation <= numRoots - 1
							&& Math
							.abs(rootVal
									- roots[rootOrder[lastRootLocation]]) < rootComparisonTolerance) 
					{
						rootNotFound = false;
					}
					else if (lastRootLocation > numRoots - 1
							|| rootVal < roots[rootOrder[lastRootLocation]]) 
					{
						insertRoot(rootVal, lastRootLocation);
						rootNotFound = false;
					}
				}
				else 
				{
					lastRootLocation -= 1;
					if (lastRootLocation >= 0
							&& Math
							.abs(rootVal
									- roots[rootOrder[lastRootLocation]]) < rootComparisonTolerance) 
					{
						rootNotFound = false;
					}
					else if (lastRootLocation < 0
							|| rootVal > roots[rootOrder[lastRootLocation]]) 
					{
						// The downward walk stops one below the gap, so step back up: with sorted
						// values -1 and 2 and rootVal 0.5 reached from 2, the location drops to 0
						// and returns to 1.
						lastRootLocation += 1;
						insertRoot(rootVal, lastRootLocation);
						rootNotFound = false;
					}
				}
			}
		}
	}
	/**
	 * Example: roots {2.0, -1.0} and rootOrder {1, 0}; inserting 0.5 at 1 gives roots {2.0, -1.0,
	 * 0.5} and rootOrder {1, 2, 0}. Both arrays need room for numRoots+1 entries.
	 */
	private void insertRoot(double rootVal, int rootLocation) 
	{
		int i;
		roots[numRoots] = rootVal;
		if (rootLocation == numRoots) 
		{
			rootOrder[numRoots] = numRoots;
		}
		else 
		{
			for (i = numRoots; i > rootLocation; i--) 
			{
				rootOrder[i] = rootOrder[i - 1];
			}
			rootOrder[rootLocation] = numRoots;
		}
		numRoots += 1;
	}
	public double getFuncTolerance() 
	{
		return funcTolerance;
	}
	public void setFuncTolerance(double funcTolerance) 
	{
		this.funcTolerance = funcTolerance;
	}
	public RealFractalFuncAbstractClass getFunc() 
	{
		return func;
	}
	public void setFunc(RealFractalFuncAbstractClass func) 
	{
		this.func = func;
	}
	public double getInitialVal() 
	{
		return initialVal;
	}
	public void setInitialVal(double initialVal) 
	{
		this.initialVal = initialVal;
	}
	public int getNumRoots() 
	{
		return numRoots;
	}
	public void setNumRoots(int numRoots) 
	{
		this.numRoots = numRoots;
	}
	public int getWhichRoot(int index) 
	{
		return whichRoot[index];
	}
	public int[] getWhichRoot() 
	{
		return whichRoot;
	}
	public void setWhichRoot(int index, int whichRoot) 
	{
		this.whichRoot[index] = whichRoot;
	}
	public void setWhichRoot(int[] whichRoot) 
	{
		this.whichRoot = whichRoot;
	}
	public double getRoots(int index) 
	{
		return roots[index];
	}
	public double[] getRoots() 
	{
		return roots;
	}
	public void setRoots(int index, double roots) 
	{
		this.roots[index] = roots;
	}
	public void setRoots(double[] roots) 
	{
		this.roots = roots;
	}
	public double getStepTolerance() 
	{
		return stepTolerance;
	}
	public void setStepTolerance(double stepTolerance) 
	{
		this.stepTolerance = stepTolerance;
	}
	
	/**
	 * Replaces the current function with a new RealFractalFunc wrapping the parser; stored roots
	 * remain until a redraw with appendRoots false.
	 */
	public void setFunc(FunctionParser functionParser)
	{
		RealFractalFunc realFractalFunc = new RealFractalFunc();
		realFractalFunc.setFuncParser(functionParser);
		func = realFractalFunc;
		
	}
	public double getRootComparisonTolerance() 
	{
		return rootComparisonTolerance;
	}
	public void setRootComparisonTolerance(double rootComparisonTolerance) 
	{
		this.rootComparisonTolerance = rootComparisonTolerance;
	}
	public boolean isAppendRoots()
	{
		return appendRoots;
	}
	public void setAppendRoots(boolean appendRoots) 
	{
		this.appendRoots = appendRoots;
	}
	public int getHashmarkHeight() 
	{
		return hashmarkHeight;
	}
	public void setHashmarkHeight(int hashmarkHeight) 
	{
		this.hashmarkHeight = hashmarkHeight;
	}
}
