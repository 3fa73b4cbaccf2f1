/*
 * Runs an interactive Swing tool for f(z)=z^2+c with two graphers: a parameter plane
 * (mandelGrapher) where clicks, arrow keys and drags pick c and color regions, and an orbit plane
 * (juliaGrapher) that plots the critical orbit of 0 and an optional escape-radius circle. The
 * chosen c is kept both in constantC and in the one-point arrays constantCDataX/Y that the cross
 * plot draws, so the click and arrow-key handlers update both and then call createOrbitData and
 * updateCriticalOrbitPane before replotting. Colored parameter-plane regions are stored in domain
 * coordinates in coloredRegion so reColorMandelGrapher can turn them back into pixels after the
 * view changes. init must build the components through initComponents before initStuff wires them
 * together. The Update button copies field values into the state only after every field has passed
 * isXYInfoGood and isInputInfoGood.
 */
package com.bribefen.mandelbrotbuildtool;

import com.bribefen.complex.Complex;
import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.graphermenubar.GrapherMenuBar;
import com.bribefen.myclasses.MachineEpsilon;
import com.bribefen.plotstuff2d.PlotStuff;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JApplet;

/**
 * This class creates a buildtool for drawing the Mandelbrot set.  The
 * parameter plane is on the left and the orbit plane is on the right.
 * In the parameter plane use the arrow keys to move the constant c or
 * click and drag the mouse to zoom.
 */
public class MandelbrotBuildTool extends JApplet {
    
    /**
     * Stays null until initStuff creates it. Its four default colors are numbered 0 to 3 in the
     * order they are added, and those numbers must match the addObject slots and the switch in the
     * color listener.
     */
    private GrapherMenuBar menuBar = null;
    
    /**
     * The parameter c used by func. It starts at -1+0i, which matches constantCDataX/Y[0] and the
     * "-1.0" text put in constantCReField by initComponents.
     */
    private Complex constantC = new Complex(-1,0);
    
    /**
     * In the period search, two iterates count as equal when their real parts and their imaginary
     * parts each differ by less than this. With 0.001, differences of 0.0004 and 0.0009 match, but
     * 0.0011 in either part does not. isInputInfoGood replaces it with the value from
     * orbitToleranceField.
     */
    private double orbitTolerance = 0.001; //Used to determine period
    /**
     * Used only by xyHasChanged, where a parameter-domain bound must move by more than this amount
     * to count as changed.
     */
    private double eps = MachineEpsilon.getEpsilon(); // Used in a calculation
            
    
    /**
     * Parameter-plane view stored as {xMin, xMax, yMin, yMax}. The same array is given to
     * mandelDomainChoiceBox, mandelGrapher.registerObjects and setDomainRange, and isXYInfoGood
     * writes its elements in place rather than assigning a new array.
     */
    private double [] mandelDomainRange = new double [] {-2.1,0.7,-1.4,1.4};
    /**
     * Orbit-plane view in the same {xMin, xMax, yMin, yMax} order: a 4 by 4 square centred on the
     * origin.
     */
    private double [] juliaDomainRange = new double [] {-2.0,2.0,-2.0,2.0};
    /**
     * Iteration cap for the parameter-plane fractal. It reaches mandelGrapher only through
     * setMaxIter when Update is pressed.
     */
    private int mandelMaxIter = 100;
    /**
     * Number of steps createOrbitData takes from z_0=0. The orbit arrays need at least
     * maxOrbitIter+1 entries because index 0 holds z_0; the default of 400 gives 401 points.
     */
    private int maxOrbitIter = 400;
    
    
    
    //Class used to draw graph of Mandelbrot function
    private MandelFractalFunc0 mandelFractalFunc0 = new MandelFractalFunc0();
    
    //Used in fractal graphers and orbit drawing
    private double juliaEscapeRadius = 2; 
    
    
    //Used for drawing circles and crosses
    private double [] constantCDataX = new double [] {-1};
    /**
     * constantCDataX and constantCDataY each hold exactly one value, the point where constantCPlot
     * draws its cross. Every handler that moves c writes index 0 of both arrays.
     */
    private double [] constantCDataY = new double [] {0};
    /**
     * Critical-orbit iterates, with index i holding z_i. initStuff allocates them with
     * maxOrbitIter+1 entries, and allocateOrbitData replaces them with larger arrays when the
     * iteration cap grows.
     */
    private double [] criticalOrbitDataX = null;
    private double [] criticalOrbitDataY = null;
    
    //Orders mandelAllData and juliaAllData for proper drawing
    //Value in mandeOrderTraces array correspond to indices in mandelAllData array
    private int [] mandelOrderTraces = new int [3]; 
    /**
     * Each entry is an index into juliaAllData, where 0 is the critical orbit and 1 is the escape
     * circle. Only the first numJuliaTraces entries are drawn. Until updateNumJuliaTraces runs,
     * every slot is zero, so the single initial trace is the orbit.
     */
    private int [] juliaOrderTraces = new int [6]; 
    
    //Data for the graphers
    private PlotStuff [] mandelAllData = null;
    /**
     * Built in initStuff as {criticalOrbitPlot, escapeRadiusPlot}. The order is fixed because the
     * values in juliaOrderTraces refer to these positions.
     */
    private PlotStuff [] juliaAllData = null;
    
    //Number of traces used in the fractal grapher functions
    private int numMandelTraces = 1;
    /**
     * Number of leading juliaOrderTraces entries the orbit grapher draws. After
     * updateNumJuliaTraces it is 0, 1 or 2, depending on the two show boxes.
     */
    private int numJuliaTraces = 1;
    
    
    //Used for drawing escape radius in julia grapher
    private int numCirclePoints = 100; 
    /**
     * Samples of the escape circle, numCirclePoints of them, filled by createJuliaEscapeData and
     * drawn by escapeRadiusPlot. Both arrays are allocated once in initStuff; later only their
     * contents change.
     */
    private double [] juliaEscapeRadiusDataX = null;
    private double [] juliaEscapeRadiusDataY = null;
    
    
    //Whether the grapher under the mouse has keyboard focus
    private boolean componentIsFocused = false;
    
    
    //Highlight color and background color of the input fields
    private Color highlightColor = new Color (255,214,159);
    /**
     * clearLabels paints every input field with this color, which removes the error coloring that
     * the orbit step buttons apply.
     */
    private Color backgroundColor = new Color (235,235,235);
    
    
    //Used in iterating the orbit of a point
    private int numOrbitIter = 0;
    /**
     * numOrbitIter is the step shown by the orbit stepping controls. lastNumOrbitIter is the step
     * reached by the last plus or minus click. When the field holds a larger number, the step
     * handlers first compute the missing iterates from lastNumOrbitIter+1 upward, so the arrays
     * have no gaps.
     */
    private int lastNumOrbitIter = 0;
    
    
    //The currently selected fractal grapher and its corresponding variable domainRange
    private DataGrapher2D currentGrapher = null;
    /**
     * Set together with currentGrapher whenever the mouse enters a grapher. It always pairs a
     * grapher with its own domain array.
     */
    private double [] currentDomainRange = null;
    
    
    
    //Complex objects used to iterate a point's orbit
    private Complex zVal = new Complex();
    /**
     * zVal is reused as the input of each manual orbit step. zRange receives the new Complex that
     * func returns on every call.
     */
    private Complex zRange = new Complex();
    
    
    /**
     * mandelMouseDragged is set by the parameter-plane drag handler, and the release handler only
     * acts on a zoom rectangle once it is set.
     */
    private boolean mandelMouseDragged = false;
    /**
     * Plays the same role for the orbit plane: juliaGrapherMouseReleased only forwards the release
     * after a drag has set it.
     */
    private boolean juliaMouseDragged = false;
    
    
    
    //Colors for objects of the Mandelbrot program
    private Color color0 = new Color (0,0,255);
    /**
     * color0 through color3 fill the menu-bar color slots 0 through 3. Their RGB values match the
     * plot and label colors set in initComponents.
     */
    private Color color1 = Color.BLACK;
    private Color color2 = new Color (0,102,51);
    private Color color3 = new Color (255,136,0);
    
    
    
    
    //Variables for assigning colors to objects
    private Color zoomRectangleColor = color1;
    /**
     * These start from the slot colors and are replaced by the color listener in initStuff. Of
     * them, only zoomRectangleColor is passed on to a grapher there.
     */
    private Color escapeRadiusColor = color3;
    private Color constantCColor = color0;
    private Color criticalOrbitColor = color2;
    
    
    //Set while the control key is held down in a grapher
    private boolean placeCursorValue = false;
    
    //Will contain the domain coordinates and sizes of all regions that have
    //been colored in the parameter plane
    private ArrayList coloredRegion = new ArrayList(); 
    /**
     * Holds {x, y, width, height} of one colored region in domain units, where (x, y) comes from
     * the region's top-left pixel. clickColorPixel and mandelGrapherMouseReleased assign a new
     * array before adding it to coloredRegion, because the list keeps the reference.
     * reColorMandelGrapher reuses this field to read entries.
     */
    private double [] coloredRegionDimension = new double [4];
    
    //Used in updating and zooming mandel parameter grapher
    private double oldXMin = -2.1;
    /**
     * oldXMin, oldXMax, oldYMin and oldYMax hold the parameter bounds from before the last
     * successful isXYInfoGood. xyHasChanged compares against them. They start equal to
     * mandelDomainRange.
     */
    private double oldXMax = 0.7;
    private double oldYMin = -1.4;
    private double oldYMax = 1.4;
    
    /**
     * Set when the c, max-iteration or tolerance fields gain focus. Update recomputes the orbit
     * and resets the stepping counters only while this is set, then clears it after replotting the
     * orbit plane.
     */
    private boolean constantCHasChanged = false;
    /**
     * Set when escapeRadiusField gains focus. Together with constantCHasChanged, it tells Update
     * whether to replot the orbit plane.
     */
    private boolean escapeRadiusHasChanged = false;
    
    
    //Used in reallocating critical orbit array
    private double [] tempCriticalOrbitDataX = null;
    /**
     * tempCriticalOrbitDataX and tempCriticalOrbitDataY hold the old orbit values while
     * allocateOrbitData builds the larger arrays.
     */
    private double [] tempCriticalOrbitDataY = null;
    /**
     * Highest orbit index the arrays can hold, so each array has length currentMaxOrbitIter+1. It
     * starts at 400 to match the 401-entry arrays made in initStuff, and isInputInfoGood grows the
     * arrays only when maxOrbitIter goes above it.
     */
    private int currentMaxOrbitIter = 400;
    /**
     * Extra room added on each growth. Asking for 500 iterations while capacity is 400 sets
     * currentMaxOrbitIter to 900 and allocates 901 entries, so later small increases need no new
     * allocation.
     */
    private int incrementMaxOrbitIterBy = 400;
    
    
    /*
     * Used if user has changed the mandel parameter domain.  It resets the
     * background and renders every stored colored region again.
     */
    protected void reColorMandelGrapher(){
        
        // The image size is read before the loop because each region is clipped against it.
        int imageWidth = mandelGrapher.getWidth();
        int imageHeight = mandelGrapher.getHeight();
        int finalX = 0;
        int finalY = 0;
        int finalWidth = 0;
        int finalHeight = 0;
        boolean renderColoredRegion = true;
        
        mandelGrapher.reColorBackground();
        
        // Each stored region is projected back into pixels under the current view. The width is
        // taken as getXPixel(w) minus getXPixel(0), which scales it with the zoom. On the default
        // 2.8-unit-wide domain over 300 pixels, a width of 0.1 becomes roughly 10.7 pixels before
        // getXPixel rounds it.
        for (int i=0;i<=coloredRegion.size()-1;i++){
            renderColoredRegion = true;
            coloredRegionDimension = (double [])coloredRegion.get(i);
            finalX = mandelGrapher.getXPixel(coloredRegionDimension[0]);
            finalY = mandelGrapher.getYPixel(coloredRegionDimension[1]);
            finalWidth = mandelGrapher.getXPixel(coloredRegionDimension[2])-mandelGrapher.getXPixel(0.);
            // The height is getYPixel(0) minus getYPixel(h), mirroring how the region was stored
            // as getYVal(0) minus getYVal(height), so a region stored with a positive height maps
            // back to a positive pixel height.
            finalHeight = mandelGrapher.getYPixel(0.)-mandelGrapher.getYPixel(coloredRegionDimension[3]);
            
            // A region whose corner lies past the right or bottom edge is skipped.
            if (finalX>imageWidth||finalY>imageHeight){
                renderColoredRegion = false;
            }
            
            // A region starting left of the image is trimmed to begin at column 0. For example,
            // finalX=-4 with width 10 becomes x=0 with width 6. If it lies entirely to the left
            // (-finalX greater than the width), it is skipped.
            if (finalX<0){
                if (-finalX>finalWidth)
                    renderColoredRegion = false;
                else {
                    finalWidth += finalX;
                    finalX=0;
                }
            }
            
            // Trims the right side so x+width ends at imageWidth-1. On a 300-pixel image, x=295
            // with width 10 becomes width 4.
            if (finalX+finalWidth>=imageWidth){
                finalWidth = imageWidth-finalX-1;
            }
            
            // Same top-edge trimming as on the left. finalY=-3 with height 8 becomes y=0 with
            // height 5, and a region lying wholly above the image is skipped.
            if (finalY<0){
                if(-finalY>finalHeight)
                    renderColoredRegion = false;
                else {
                    finalHeight += finalY;
                    finalY = 0;
                }
            }
            
            // Trims the bottom so y+height ends at imageHeight-1, mirroring the right-edge rule.
            if (finalY+finalHeight>=imageHeight){
               finalHeight = imageHeight-finalY-1;
            }
            
            // Only regions that survived clipping are recomputed, in pixel coordinates, through
            // createFractalData.
            if (renderColoredRegion)
                mandelGrapher.createFractalData(finalX,finalY,finalWidth,finalHeight);
                
        }
        
        
    }
    
    
    /**
     * Returns true when any of the four parameter bounds differs by more than eps from the value
     * saved by the last isXYInfoGood. It must be called after isXYInfoGood in the same update,
     * because that call is what refreshes the old values.
     */
    private boolean xyHasChanged(){
        
        boolean hasChanged = false;
        
        if (Math.abs(mandelDomainRange[0]-oldXMin)>eps)
            hasChanged = true;
        if (Math.abs(mandelDomainRange[1]-oldXMax)>eps)
            hasChanged = true;
        if (Math.abs(mandelDomainRange[2]-oldYMin)>eps)
            hasChanged = true;
        if (Math.abs(mandelDomainRange[3]-oldYMax)>eps)
            hasChanged = true;
        
        return hasChanged;
    }
    
    
    
    /* Will make the square with top left hand corner (evtX-1,evtY-1) and
     * size 3X3.  If the square will be on the edge of the mandel plot then it
     * will be moved over.
     */
    protected void clickColorPixel(int evtX, int evtY){
        
        // Moving back one pixel centres the 3 by 3 square on the clicked pixel. A click at (10,20)
        // covers x from 9 to 11 and y from 19 to 21.
        int x = evtX-1;
        int y = evtY-1;
        int width = 3;
        int height = 3;
        
        // Clamps the square inside the image. Clicks at x 0 or 1 give x=0. On a 300-pixel-wide
        // grapher, any x of 297 or more becomes 296, so the square covers columns 296 to 298.
        if (x<=0)
            x = 0;
        if (x>=mandelGrapher.getWidth()-3)
            x = mandelGrapher.getWidth()-4;
        if (y<=0)
            y = 0;
        if (y>=mandelGrapher.getHeight()-3)
            y = mandelGrapher.getHeight()-4;
        
        // A fresh array is needed because coloredRegion keeps the reference. Reusing one array
        // would turn every stored entry into the same region.
        coloredRegionDimension = new double [4];
        // The square is stored in domain units so it can be re-projected after the view changes.
        // Width and height are differences of two converted pixel positions: 3 pixels on the
        // default 2.8-unit, 300-pixel view is about 0.028.
        coloredRegionDimension[0] = mandelGrapher.getXVal(x);
        coloredRegionDimension[1] = mandelGrapher.getYVal(y);
        coloredRegionDimension[2] = mandelGrapher.getXVal(width)-mandelGrapher.getXVal(0);
        coloredRegionDimension[3] = mandelGrapher.getYVal(0)-mandelGrapher.getYVal(height);
        coloredRegion.add(coloredRegionDimension);
        
        
        // Colors the square immediately. The stored entry only serves later redraws in
        // reColorMandelGrapher.
        mandelGrapher.createFractalData(x,y,width,height);
        
        
    }
    
    
    
    /**
     * Restores backgroundColor on all fifteen input fields of both planes and the settings,
     * clearing any error coloring. The step buttons and Update call it first, so only problems
     * from the current action remain highlighted.
     */
    private void clearLabels(){
        mandelXMinField.setBackground(this.backgroundColor);
        mandelXMaxField.setBackground(this.backgroundColor);
        mandelYMinField.setBackground(this.backgroundColor);
        mandelYMaxField.setBackground(this.backgroundColor);
        
        juliaXMinField.setBackground(this.backgroundColor);
        juliaXMaxField.setBackground(this.backgroundColor);
        juliaYMinField.setBackground(this.backgroundColor);
        juliaYMaxField.setBackground(this.backgroundColor);
        
        constantCReField.setBackground(this.backgroundColor);
        constantCImField.setBackground(this.backgroundColor);
        numOrbitIterField.setBackground(this.backgroundColor);
        mandelMaxIterField.setBackground(this.backgroundColor);
        escapeRadiusField.setBackground(this.backgroundColor);
        orbitToleranceField.setBackground(this.backgroundColor);
        maxOrbitIterField.setBackground(this.backgroundColor);   
    }
    
    
    /**
     * Used by the Clear button. Emptying coloredRegion means later view changes in
     * reColorMandelGrapher have no old regions to bring back, and the grapher is then repainted.
     */
    private void defaultMandelGrapherState(){
        mandelGrapher.setUsingBackgroundImage(false);
        coloredRegion.clear();
        mandelGrapher.reColorBackground();
        mandelGrapher.plotData();
    }
    
    
    
    /**
     * Registers with color slot 0 the components tied to c: its cross plot and its fields and
     * labels. The slot number must match the first addDefaultColor call and case 0 of the color
     * listener.
     */
    private void addColor0ObjectsToMenuBar (){
        menuBar.addObject(0,constantCPlot);
        menuBar.addObject(0,constantCReField);
        menuBar.addObject(0,constantCImField);
        menuBar.addObject(0,constantCLabel);
        menuBar.addObject(0,constantCPlusLabel);
        menuBar.addObject(0,constantCILabel);
    }
    
    
    
    /**
     * No components are registered for slot 1. Its color reaches the program only through the
     * listener's case 1, which sets the zoom rectangle color.
     */
    private void addColor1ObjectsToMenuBar (){
    }
    
    /**
     * Registers with slot 2 the components tied to the critical orbit: its plot, pane, period
     * label, check boxes, step buttons and the orbit cap and tolerance fields.
     */
    private void addColor2ObjectsToMenuBar (){
        menuBar.addObject(2,dynamicPlaneCValueLabel);
        menuBar.addObject(2,showCriticalOrbitBox);
        menuBar.addObject(2,criticalOrbitPlot);
        menuBar.addObject(2,criticalOrbitPane);
        menuBar.addObject(2,periodLabel);
        menuBar.addObject(2,connectCriticalOrbitPointsBox);
        menuBar.addObject(2,iterateOrbitBox);
        menuBar.addObject(2,numOrbitIterMinusButton);
        menuBar.addObject(2,numOrbitIterPlusButton);
        menuBar.addObject(2,numOrbitIterField);
        menuBar.addObject(2,maxOrbitIterField);
        menuBar.addObject(2,maxOrbitIterLabel);
        menuBar.addObject(2,orbitToleranceField);
        menuBar.addObject(2,orbitToleranceLabel);
    }
    
    
    /**
     * Registers with slot 3 the components tied to the escape radius: its check box, circle plot,
     * label and field.
     */
    private void addColor3ObjectsToMenuBar (){
        menuBar.addObject(3,showEscapeRadiusBox);
        menuBar.addObject(3,escapeRadiusPlot);
        menuBar.addObject(3,escapeRadiusLabel);
        menuBar.addObject(3,escapeRadiusField);
    }
    
    
    
    /**
     * Wires together the components that initComponents created, so it must run after
     * initComponents. Within it, the orbit arrays are allocated and handed to criticalOrbitPlot
     * before createOrbitData fills them and before the first plotData call on the orbit plane.
     */
    private void initStuff(){
        
        // Both graphers are added to the menu bar, and the tool's main panel is given as its
        // container.
        menuBar = new GrapherMenuBar();
        menuBar.add(mandelGrapher);
        menuBar.add(juliaGrapher);
        menuBar.setContainer(mandelbrotBuildToolPanel);
        menuBar.setBackground(mandelbrotBuildToolPanel.getBackground());
        // The order of these calls defines slots 0 to 3, the numbers used by addObject and
        // reported by getColorChange.
        menuBar.addDefaultColor(color0);
        menuBar.addDefaultColor(color1);
        menuBar.addDefaultColor(color2);
        menuBar.addDefaultColor(color3);
        
        addColor0ObjectsToMenuBar();
        addColor1ObjectsToMenuBar();
        addColor2ObjectsToMenuBar();
        addColor3ObjectsToMenuBar();

        //Listens for changes in color
        menuBar.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("colorChange")){
                    switch (menuBar.getColorChange()) {
                        case 0:
                            constantCColor = menuBar.getNewColor();
                            break;
                        case 1:
                            zoomRectangleColor = menuBar.getNewColor();
                            mandelGrapher.setZoomRectangleColor(zoomRectangleColor);
                            break;
                        case 2:
                            criticalOrbitColor = menuBar.getNewColor();
                            break;
                        case 3:
                            escapeRadiusColor = menuBar.getNewColor();
                            break;
                    }
                }
            }
        });
        
        
        // The menu bar is initialized and installed only after all its objects and its listener
        // are in place.
        menuBar.init();
        setJMenuBar(menuBar);
        
        /*
         * Registers the grapher, domainRange and fields with each domain
         * choice box
         */
        mandelDomainChoiceBox.registerObjects(mandelGrapher,  mandelDomainRange, mandelXMinField, 
                mandelXMaxField,  mandelYMinField,  mandelYMaxField);
        
        // The orbit-plane choice box is linked to the same kind of objects as the parameter-plane
        // one: its grapher, domain array and four bound fields.
        juliaDomainChoiceBox.registerObjects(juliaGrapher,  juliaDomainRange, juliaXMinField, 
                juliaXMaxField,  juliaYMinField,  juliaYMaxField);
        
        
        // Prepares the pane's columns before any appendIteration call from
        // updateCriticalOrbitPane.
        criticalOrbitPane.createTabStopsAndColumnHeader();
        mandelGrapher.init();
        juliaGrapher.init(); 
        
        // The cursor readouts stay hidden until the mouse enters a grapher. The step controls stay
        // hidden until Iterate orbit is checked.
        mandelCursorLocationLabel.setVisible(false);
        juliaCursorLocationLabel.setVisible(false);
        numOrbitIterMinusButton.setVisible(false);
        numOrbitIterPlusButton.setVisible(false);
        numOrbitIterField.setVisible(false);
        
        
        // Fixed-size circle buffers. createJuliaEscapeData only overwrites their contents, so
        // escapeRadiusPlot keeps the same arrays.
        juliaEscapeRadiusDataX = new double[numCirclePoints];
        juliaEscapeRadiusDataY = new double[numCirclePoints];
        
        escapeRadiusPlot.setDataX(juliaEscapeRadiusDataX);
        escapeRadiusPlot.setDataY(juliaEscapeRadiusDataY);
        escapeRadiusPlot.setNumPoints(numCirclePoints);
        
        
        // maxOrbitIter+1 entries hold z_0 through z_maxOrbitIter: 401 by default, which matches
        // the starting currentMaxOrbitIter of 400.
        criticalOrbitDataX = new double[maxOrbitIter+1];
        criticalOrbitDataY = new double[maxOrbitIter+1];
        criticalOrbitPlot.setDataX(criticalOrbitDataX);
        criticalOrbitPlot.setDataY(criticalOrbitDataY);
        criticalOrbitPlot.setNumPoints(maxOrbitIter+1);
        
        
        // The cross plot is given the one-point arrays, and constantC is set from that point so
        // the two start out equal.
        constantCPlot.setDataX(constantCDataX);
        constantCPlot.setDataY(constantCDataY);
        constantC.set(constantCDataX[0],constantCDataY[0]);
        
        // The parameter plane draws one trace, mandelAllData[0], which is the cross marking c.
        mandelOrderTraces[0] = 0;
        numMandelTraces = 1;
        mandelAllData = new PlotStuff [1];
        mandelAllData[0] = constantCPlot;
        
        // Position 0 is the critical orbit and position 1 is the escape circle. With
        // numJuliaTraces at 1 and every order slot zero, only the orbit is drawn at first.
        juliaAllData = new PlotStuff [2];
        juliaAllData[0] = criticalOrbitPlot;
        juliaAllData[1] = escapeRadiusPlot;

            
        // mandelFractalFunc0 is the function the parameter grapher evaluates. Update later changes
        // its escape value, and the arrow keys change its constant.
        mandelGrapher.setFunc(mandelFractalFunc0);
        mandelGrapher.setNumTraces(numMandelTraces);
        mandelGrapher.setDomainRange(mandelDomainRange);
        mandelGrapher.plotData(mandelOrderTraces,mandelAllData);
        
        
        juliaGrapher.setNumTraces(numJuliaTraces);
        juliaGrapher.setDomainRange(juliaDomainRange);
        
        
        // The orbit is computed and listed before the first orbit-plane plot, so the plot and pane
        // start out showing z_0 through z_400 for c=-1.
        createOrbitData();
        updateCriticalOrbitPane(maxOrbitIter);
        juliaGrapher.plotData(juliaOrderTraces,juliaAllData);
        
        // Links each grapher to its domain array and its four bound fields.
        mandelGrapher.registerObjects(mandelDomainRange, mandelXMinField, mandelXMaxField, 
                mandelYMinField, mandelYMaxField);
        
        juliaGrapher.registerObjects(juliaDomainRange, juliaXMinField, juliaXMaxField,
                juliaYMinField, juliaYMaxField);
        
        // The parameter plane counts as the current grapher until the mouse enters one of the
        // graphers.
        currentGrapher = mandelGrapher;
        currentDomainRange = mandelDomainRange;
        
        createOrbitData();
        updateCriticalOrbitPane(maxOrbitIter);
        
    }
    
    
    
    
    /* Returns true if all the fields controlling the critical orbit, the
     * escape radius and the iteration counts are valid and then updates the
     * appropriate variables.
     */
    boolean isInputInfoGood(){
        // Every field is checked before any value is read, so a single bad field leaves all the
        // state unchanged and the method returns false.
        boolean noProblems = true;
        
        if (orbitToleranceField.hasError())
            noProblems = false;
        if (constantCReField.hasError())
            noProblems = false;
        if (constantCImField.hasError()) 
            noProblems = false;
        if (numOrbitIterField.hasError()) 
            noProblems = false;
        if (mandelMaxIterField.hasError()) 
            noProblems = false;
        if (escapeRadiusField.hasError()) 
            noProblems = false;
        if (maxOrbitIterField.hasError()) 
            noProblems = false;
        
        
        if (noProblems){
            
            // constantC is written here even when constantCHasChanged is false. constantCDataX/Y
            // follow it only when Update sees that flag.
            constantC.setRe(constantCReField.getDoubleVal());
            constantC.setIm(constantCImField.getDoubleVal());
            mandelMaxIter = mandelMaxIterField.getIntVal();
            juliaEscapeRadius = escapeRadiusField.getDoubleVal();
            maxOrbitIter = maxOrbitIterField.getIntVal();
            // The arrays grow only when needed. The plot's point count is set on every call
            // because maxOrbitIter can also shrink below the capacity.
            if (maxOrbitIter>currentMaxOrbitIter)
                this.allocateOrbitData(maxOrbitIter);
            criticalOrbitPlot.setNumPoints(maxOrbitIter+1);
            numOrbitIter = numOrbitIterField.getIntVal();
            orbitTolerance = orbitToleranceField.getDoubleVal();
            
            
            // The circle is recomputed only while it is shown. Turning the box on later calls
            // createJuliaEscapeData, so a hidden circle catches up then.
            if (showEscapeRadiusBox.isSelected()){
                createJuliaEscapeData();
            }
            
        }
        
        return noProblems;
        
    }
    
    /* Returns true if all the fields controlling the domain range of the 
     * fractal images are valid and then updates those values.
     */
    
    boolean isXYInfoGood(){
        // Uses the same all-or-nothing check as isInputInfoGood, over the eight bound fields of
        // both planes.
        boolean noProblems = true;
        
        if (mandelXMinField.hasError())
            noProblems = false;
        if (mandelXMaxField.hasError())
            noProblems = false;
        if (mandelYMinField.hasError()) 
            noProblems = false;
        if (mandelYMaxField.hasError()) 
            noProblems = false;
        if (juliaXMinField.hasError()) 
            noProblems = false;
        if (juliaXMaxField.hasError()) 
            noProblems = false;
        if (juliaYMinField.hasError()) 
            noProblems = false;
        if (juliaYMaxField.hasError()) 
            noProblems = false;
        
        
        if (noProblems){
        
            // The current parameter bounds are saved before being overwritten, so that
            // xyHasChanged can tell whether this update moved the view.
            oldXMin = mandelDomainRange[0];
            oldXMax = mandelDomainRange[1];
            oldYMin = mandelDomainRange[2];
            oldYMax = mandelDomainRange[3];
            
            
            mandelDomainRange[0] = mandelXMinField.getDoubleVal();
            mandelDomainRange[1] = mandelXMaxField.getDoubleVal();
            mandelDomainRange[2] = mandelYMinField.getDoubleVal();
            mandelDomainRange[3] = mandelYMaxField.getDoubleVal();
            
            // The orbit-plane bounds are copied without saving old values. No comparison is made
            // for that plane.
            juliaDomainRange[0] = juliaXMinField.getDoubleVal();
            juliaDomainRange[1] = juliaXMaxField.getDoubleVal();
            juliaDomainRange[2] = juliaYMinField.getDoubleVal();
            juliaDomainRange[3] = juliaYMaxField.getDoubleVal();
        
        }
        
        return noProblems;
        
    }
    
    /**
     * Returns z*z+c wrapped in a new Complex, reading the current constantC. Callers must set
     * constantC before iterating, or they iterate the previous map.
     */
    Complex func (Complex z){
        return new Complex (z.mul(z).add(constantC));
    }
    
    
    
    /* Fills the critical orbit array using z_(n+1)=z_n^2+c, where z_0=0, and
     * then compares the last iterate with the earlier ones to find the period
     * of the orbit, which is shown in periodLabel.
     */
    private void createOrbitData() {
        
        // Outline: fill z_0 through z_maxOrbitIter, then decide between escape and a period by
        // comparing z_maxOrbitIter with earlier iterates.
        Complex zIn = new Complex ();
        Complex zOut = new Complex (0,0);
        Complex relativeZ = new Complex ();
        boolean noPeriodDetected = true;
        // The period search starts at the last index and counts down through earlier iterates.
        int currentIter = maxOrbitIter;
        int period = 0;
        
        // z_0=0 is the critical point of z^2+c, and every orbit here starts from it.
        criticalOrbitDataX[0] = 0;
        criticalOrbitDataY[0] = 0;
        zIn.set(criticalOrbitDataX[0],criticalOrbitDataY[0]);
        
        
        //Fills critical orbit array
        for (int i=1;i<=maxOrbitIter;i++){
            
            // Each step replaces zIn with func(zIn) and records it at index i. For c=1 the values
            // are 0, 1, 2, 5, 26, 677 and so on, which soon become infinite.
            zIn = func(zIn);
            criticalOrbitDataX[i] = zIn.re();
            criticalOrbitDataY[i] = zIn.im();
            
        } 
        
        
        /* If the orbit has not escaped, the while loop ends when an earlier
         * iterate lies within orbitTolerance of z_(maxOrbitIter), or when
         * currentIter reaches zero.
         */
        if (Double.isNaN(criticalOrbitDataX[maxOrbitIter])||Double.isInfinite(criticalOrbitDataX[maxOrbitIter])||
                Double.isNaN(criticalOrbitDataY[maxOrbitIter])||Double.isInfinite(criticalOrbitDataY[maxOrbitIter])||
                !mandelFractalFunc0.notEscaped(new Complex (criticalOrbitDataX[maxOrbitIter],criticalOrbitDataY[maxOrbitIter]))){
            // An orbit counts as escaped when its last iterate is NaN or infinite, or when
            // mandelFractalFunc0.notEscaped rejects it. The label then shows the infinity sign and
            // no period search is made.
            periodLabel.setText("Period = "+'\u221e');
        }else{
            
            // The search moves downward and stops at the first, which is the latest, earlier
            // iterate within orbitTolerance of z_maxOrbitIter in both parts. For c=-1 the orbit is
            // 0, -1, 0, -1, and so on: z_400=0, z_399=-1 does not match, z_398=0 does, so the
            // period is 2. For c=0 every iterate is 0, and z_399 gives a period of 1.
            while (noPeriodDetected&& currentIter>0){
                currentIter--;
                if (Math.abs(criticalOrbitDataX[currentIter]-criticalOrbitDataX[maxOrbitIter])<orbitTolerance && 
                        Math.abs(criticalOrbitDataY[currentIter]-criticalOrbitDataY[maxOrbitIter])<orbitTolerance){
                    noPeriodDetected = false;
                    period = maxOrbitIter-currentIter;
                } 
            }
            // Because the decrement comes before the comparison, index 0 is also tested. If z_0
            // matches, the period becomes maxOrbitIter. Only when nothing matched does the flag
            // stay true with currentIter at 0, and the label then says the period is above the cap
            // or infinite.
            if (currentIter==0 && noPeriodDetected){  //No period detected
                periodLabel.setText("Period>"+maxOrbitIter+" or "+'\u221e');
            }else{
                periodLabel.setText("Period="+period);
            }
        }
    }
    
    /**
     * Samples the circle of radius juliaEscapeRadius about the origin.
     */
    private void createJuliaEscapeData(){
        
        
        //The angle i*localDeltaTheta varies from 0 to 2PI
        double localDeltaTheta = 2.*Math.PI/(numCirclePoints-1);
        
        // The step divides by numCirclePoints-1, so sample 0 (angle 0) and the last sample (angle
        // 2π) coincide and close the drawn circle. With 100 points the step is 2π/99, and for
        // radius 2 the first point is (2,0).
        for (int i=0;i<=numCirclePoints-1;i++){
            juliaEscapeRadiusDataX[i] = juliaEscapeRadius*Math.cos(i*localDeltaTheta);
            juliaEscapeRadiusDataY[i] = juliaEscapeRadius*Math.sin(i*localDeltaTheta);   
        }
        
        escapeRadiusPlot.setNumPoints(numCirclePoints);
    }
    
    
    
    /**
     * Lists z_0 through z_numIter, that is numIter+1 rows. numIter must be at most the highest
     * filled array index. The pane is cleared first and flushed after all rows are appended.
     */
    private void updateCriticalOrbitPane(int numIter){
       
        criticalOrbitPane.clear();
        for (int i=0;i<=numIter;i++){
                criticalOrbitPane.appendIteration(i,criticalOrbitDataX[i],criticalOrbitDataY[i]);
        }
        criticalOrbitPane.flush();
        
    }
    
    
    
    /* Call whenever the criticalOrbitDataX and Y arrays need to be increased because maxOrbitIter is too large
     */
     private void allocateOrbitData(int localNumOrbitIter){
        
         
        // Existing iterates are copied out and back, so values computed before the resize survive.
        // The new arrays are then handed to criticalOrbitPlot through setDataX and setDataY.
        // Example: raising the cap to 500 from a capacity of 400 makes arrays of 901 entries, with
        // the first 401 copied over.
        this.tempCriticalOrbitDataX = new double [this.criticalOrbitDataX.length];
        this.tempCriticalOrbitDataY = new double [this.criticalOrbitDataY.length];
            
            
            //Copies original data handled by the critical orbit grapher into temporary storage
        for (int i=0;i<this.tempCriticalOrbitDataX.length;i++){
            this.tempCriticalOrbitDataX[i] = this.criticalOrbitDataX[i];
            this.tempCriticalOrbitDataY[i] = this.criticalOrbitDataY[i];
        }
        
        // The new capacity is the requested count plus incrementMaxOrbitIterBy, leaving room for
        // later increases without another resize.
        currentMaxOrbitIter = localNumOrbitIter+incrementMaxOrbitIterBy;
        this.criticalOrbitDataX = new double [currentMaxOrbitIter+1];
        this.criticalOrbitDataY = new double [currentMaxOrbitIter+1];
        
        
        //Restores original data into critical orbit grapher
        for (int i=0;i<this.tempCriticalOrbitDataX.length;i++){
            this.criticalOrbitDataX[i] = this.tempCriticalOrbitDataX[i];
            this.criticalOrbitDataY[i] = this.tempCriticalOrbitDataY[i];
        }
        criticalOrbitPlot.setDataX(this.criticalOrbitDataX);
        criticalOrbitPlot.setDataY(this.criticalOrbitDataY);
        
        
    }
    
    
    /**
     * Entry point for an applet host, and also called by main.
     */
    public void init() {
        // A failure to install the Metal look and feel is ignored, and the default look is kept.
        try{
                // Uses the Metal look and feel
                javax.swing.UIManager.setLookAndFeel(new javax.swing.plaf.metal.MetalLookAndFeel());
                javax.swing.UIManager.put("swing.boldMetal",Boolean.FALSE);
                
        }catch (Exception ex) {
        }
        
        try {
            // The components are created on the event thread. invokeAndWait returns only after
            // initComponents finishes, and exceptions from it are ignored.
            java.awt.EventQueue.invokeAndWait(new Runnable() {
                
                public void run() {
                    initComponents();
                }
                
            });
        } catch (Exception ex) {
            
        }
         // initStuff runs after invokeAndWait returns, so every component it wires already exists.
         initStuff();
    }
    
    
    
    /* Starts the tool in a window, doing only what an applet host (a browser,
     * appletviewer) used to do: init() off the event thread, then start().
     */
    public static void main(String[] args) throws Exception {
        final MandelbrotBuildTool applet = new MandelbrotBuildTool();
        applet.init();
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            
            public void run() {
                javax.swing.JFrame frame = new javax.swing.JFrame("Mandelbrot Build Tool");
                frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
                // The applet's preferred size is the 902 by 502 tool panel plus the menu bar's
                // height, so the absolute layout fits the frame. getJMenuBar returns the bar
                // installed by initStuff, which is why init runs first.
                applet.setPreferredSize(new java.awt.Dimension(902, 502 + applet.getJMenuBar().getPreferredSize().height));
                frame.getContentPane().add(applet);
                frame.pack();
                frame.setVisible(true);
                // start is called after the frame becomes visible, on the event thread.
                applet.start();
            }
            
        });
    }
    
    
    
    /** This method is called from within the init() method to
     * initialize the form.
     */
    private void initComponents() {
        // Creates every component, then sets its properties, listeners and absolute bounds. Every
        // container here uses a null layout, so each setBounds call is the component's only
        // placement.
        criticalOrbitPlot = new com.bribefen.plotstuff2d.PlotStuff2D();
        escapeRadiusPlot = new com.bribefen.plotstuff2d.PlotStuff2D();
        constantCPlot = new com.bribefen.plotstuff2d.Crosses2D();
        mandelbrotBuildToolPanel = new javax.swing.JPanel();
        mandelGrapherPanel = new javax.swing.JPanel();
        mandelYMaxField = new com.bribefen.functionfield.DoubleField();
        mandelYMinField = new com.bribefen.functionfield.DoubleField();
        mandelXMinField = new com.bribefen.functionfield.DoubleField();
        mandelXMaxField = new com.bribefen.functionfield.DoubleField();
        mandelCursorLocationLabel = new com.bribefen.numberlabel.NumberLabel();
        mandelCursorLabel = new javax.swing.JLabel();
        mandelDomainChoiceBox = new com.bribefen.domainchoicebox.FractalDomainChoiceBox();
        mandelDefaultViewButton = new javax.swing.JButton();
        mandelGrapher = new com.bribefen.fractalgrapher.MandelJuliaGrapher();
        parameterPlaneCValueLabel = new javax.swing.JLabel();
        juliaGrapherPanel = new javax.swing.JPanel();
        juliaXMinField = new com.bribefen.functionfield.DoubleField();
        juliaXMaxField = new com.bribefen.functionfield.DoubleField();
        juliaYMaxField = new com.bribefen.functionfield.DoubleField();
        juliaYMinField = new com.bribefen.functionfield.DoubleField();
        juliaCursorLocationLabel = new com.bribefen.numberlabel.NumberLabel();
        juliaCursorLabel = new javax.swing.JLabel();
        juliaDomainChoiceBox = new com.bribefen.domainchoicebox.FractalDomainChoiceBox();
        juliaDefaultViewButton = new javax.swing.JButton();
        juliaGrapher = new com.bribefen.datagrapher2d.DataGrapher2D();
        dynamicPlaneCValueLabel = new javax.swing.JLabel();
        infoPanel = new javax.swing.JPanel();
        tabPane = new javax.swing.JTabbedPane();
        settingsPanel = new javax.swing.JPanel();
        criticalOrbitPane = new com.bribefen.iterpane.ComplexIterPane();
        mandelMaxIterLabel = new javax.swing.JLabel();
        mandelMaxIterField = new com.bribefen.functionfield.IntField();
        orbitToleranceLabel = new javax.swing.JLabel();
        orbitToleranceField = new com.bribefen.functionfield.DoubleField();
        maxOrbitIterLabel = new javax.swing.JLabel();
        maxOrbitIterField = new com.bribefen.functionfield.IntField();
        escapeRadiusLabel = new javax.swing.JLabel();
        escapeRadiusField = new com.bribefen.functionfield.DoubleField();
        funcPanel = new javax.swing.JPanel();
        funcLabel = new javax.swing.JLabel();
        orbitPanel = new javax.swing.JPanel();
        showEscapeRadiusBox = new javax.swing.JCheckBox();
        showCriticalOrbitBox = new javax.swing.JCheckBox();
        criticalOrbitPanel = new javax.swing.JPanel();
        constantCPanel = new javax.swing.JPanel();
        constantCLabel = new javax.swing.JLabel();
        constantCReField = new com.bribefen.functionfield.DoubleField();
        constantCPlusLabel = new javax.swing.JLabel();
        constantCImField = new com.bribefen.functionfield.DoubleField();
        constantCILabel = new javax.swing.JLabel();
        connectCriticalOrbitPointsBox = new javax.swing.JCheckBox();
        periodLabel = new javax.swing.JLabel();
        numOrbitIterMinusButton = new javax.swing.JButton();
        updateButton = new javax.swing.JButton();
        iterateOrbitBox = new javax.swing.JCheckBox();
        numOrbitIterPlusButton = new javax.swing.JButton();
        numOrbitIterField = new com.bribefen.functionfield.IntField();
        clearParameterPlaneButton = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        colorSelectedBox = new javax.swing.JCheckBox();
        colorWhenMovingCursorBox = new javax.swing.JCheckBox();

        // Green to match color2. Style 1 is the style that
        // connectCriticalOrbitPointsBoxItemStateChanged restores when the connect box is
        // unchecked.
        criticalOrbitPlot.setPlotColor(new java.awt.Color(0, 102, 51));
        criticalOrbitPlot.setPlotStyle(1);

        // 100 points matches numCirclePoints, the length of the circle arrays set in initStuff.
        escapeRadiusPlot.setNumPoints(100);
        escapeRadiusPlot.setPlotColor(new java.awt.Color(255, 136, 0));

        // The c marker is a single cross of size 3, blue to match color0.
        constantCPlot.setCrossSize(3);
        constantCPlot.setNumPoints(1);
        constantCPlot.setPlotColor(new java.awt.Color(0, 0, 255));

        setBackground(new java.awt.Color(153, 153, 153));
        // With a null layout, the panels and components below rely entirely on their setBounds
        // calls.
        getContentPane().setLayout(null);

        mandelbrotBuildToolPanel.setBackground(new java.awt.Color(204, 204, 204));
        mandelbrotBuildToolPanel.setLayout(null);

        mandelGrapherPanel.setBackground(new java.awt.Color(204, 204, 204));
        mandelGrapherPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        mandelGrapherPanel.setLayout(null);

        // The default bound texts match mandelDomainRange {-2.1, 0.7, -1.4, 1.4}, and each field
        // shows up to 16 decimal places.
        mandelYMaxField.setText("1.4");
        mandelYMaxField.setNumDecimalPlaces(16);
        mandelYMaxField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                mandelYMaxFieldFocusGained(evt);
            }
        });

        mandelGrapherPanel.add(mandelYMaxField);
        mandelYMaxField.setBounds(2, 35, 40, 15);

        mandelYMinField.setText("-1.4");
        mandelYMinField.setNumDecimalPlaces(16);
        mandelYMinField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                mandelYMinFieldFocusGained(evt);
            }
        });

        mandelGrapherPanel.add(mandelYMinField);
        mandelYMinField.setBounds(2, 320, 40, 15);

        mandelXMinField.setText("-2.1");
        mandelXMinField.setNumDecimalPlaces(16);
        mandelXMinField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                mandelXMinFieldFocusGained(evt);
            }
        });

        mandelGrapherPanel.add(mandelXMinField);
        mandelXMinField.setBounds(45, 336, 40, 15);

        mandelXMaxField.setText("0.7");
        mandelXMaxField.setNumDecimalPlaces(16);
        mandelXMaxField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                mandelXMaxFieldFocusGained(evt);
            }
        });

        mandelGrapherPanel.add(mandelXMaxField);
        mandelXMaxField.setBounds(305, 336, 40, 15);
        mandelGrapherPanel.add(mandelCursorLocationLabel);
        mandelCursorLocationLabel.setBounds(150, 336, 150, 15);

        mandelCursorLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        mandelCursorLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        mandelCursorLabel.setText("Cursor:");
        mandelGrapherPanel.add(mandelCursorLabel);
        mandelCursorLabel.setBounds(103, 336, 45, 15);

        mandelDomainChoiceBox.setBackground(new java.awt.Color(235, 235, 235));
        // The parameter-plane choice box starts at item 0, and the orbit-plane one at item 6.
        mandelDomainChoiceBox.setSelectedIndex(0);
        mandelDomainChoiceBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mandelDomainChoiceBoxActionPerformed(evt);
            }
        });

        mandelGrapherPanel.add(mandelDomainChoiceBox);
        mandelDomainChoiceBox.setBounds(45, 17, 205, 17);

        mandelDefaultViewButton.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        mandelDefaultViewButton.setText("Default View");
        mandelDefaultViewButton.setFocusPainted(false);
        mandelDefaultViewButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        mandelDefaultViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mandelDefaultViewButtonMouseClicked(evt);
            }
        });

        mandelGrapherPanel.add(mandelDefaultViewButton);
        mandelDefaultViewButton.setBounds(253, 17, 91, 17);

        // Both graphers label the axes Re and Im, since they plot complex numbers.
        mandelGrapher.setXAxisTitle("Re");
        mandelGrapher.setXAxisTitleLocation(12);
        mandelGrapher.setYAxisTitle("Im");
        mandelGrapher.setYAxisTitleLocation(21);
        mandelGrapher.setAxesStyle(1);
        // The parameter plane uses the TWO_COLOR scheme and shows a zoom rectangle while dragging.
        // The rectangle color can later be replaced through color slot 1.
        mandelGrapher.setColorScheme(com.bribefen.fractalgrapher.FractalGrapher.TWO_COLOR);
        mandelGrapher.setName("Parameter graph");
        mandelGrapher.setShowZoomRectangle(true);
        mandelGrapher.setUsingBackgroundImage(false);
        // Every mouse, wheel and key event on the parameter plane is routed to the mandelGrapher
        // handlers further down.
        mandelGrapher.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                mandelGrapherMouseWheelMoved(evt);
            }
        });
        mandelGrapher.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent evt) {
                mandelGrapherMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                mandelGrapherMouseReleased(evt);
            }
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mandelGrapherMouseClicked(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                mandelGrapherMouseExited(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                mandelGrapherMouseEntered(evt);
            }
        });
        mandelGrapher.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                mandelGrapherMouseMoved(evt);
            }
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                mandelGrapherMouseDragged(evt);
            }
        });
        mandelGrapher.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                mandelGrapherKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                mandelGrapherKeyReleased(evt);
            }
        });

        mandelGrapherPanel.add(mandelGrapher);
        // The 300 by 300 grapher sits at (45,35). Its y-bound fields are placed to its left at the
        // top and bottom, and its x-bound fields below its left and right corners.
        mandelGrapher.setBounds(45, 35, 300, 300);

        parameterPlaneCValueLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        parameterPlaneCValueLabel.setForeground(new java.awt.Color(204, 0, 0));
        parameterPlaneCValueLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        parameterPlaneCValueLabel.setText("Parameter Plane of c values");
        mandelGrapherPanel.add(parameterPlaneCValueLabel);
        parameterPlaneCValueLabel.setBounds(105, 1, 180, 15);

        mandelbrotBuildToolPanel.add(mandelGrapherPanel);
        // The parameter plane occupies the left column, starting at x=2. The orbit plane is placed
        // at x=552, and the column between them holds the function label and the orbit controls.
        mandelGrapherPanel.setBounds(2, 2, 350, 355);

        juliaGrapherPanel.setBackground(new java.awt.Color(204, 204, 204));
        juliaGrapherPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        juliaGrapherPanel.setLayout(null);

        juliaXMinField.setText("-2");
        juliaXMinField.setNumDecimalPlaces(16);
        juliaXMinField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                juliaXMinFieldFocusGained(evt);
            }
        });

        juliaGrapherPanel.add(juliaXMinField);
        juliaXMinField.setBounds(45, 336, 40, 15);

        juliaXMaxField.setText("2");
        juliaXMaxField.setNumDecimalPlaces(16);
        juliaXMaxField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                juliaXMaxFieldFocusGained(evt);
            }
        });

        juliaGrapherPanel.add(juliaXMaxField);
        juliaXMaxField.setBounds(305, 336, 40, 15);

        juliaYMaxField.setText("2");
        juliaYMaxField.setNumDecimalPlaces(16);
        juliaYMaxField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                juliaYMaxFieldFocusGained(evt);
            }
        });

        juliaGrapherPanel.add(juliaYMaxField);
        juliaYMaxField.setBounds(2, 35, 40, 15);

        juliaYMinField.setText("-2");
        juliaYMinField.setNumDecimalPlaces(16);
        juliaYMinField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                juliaYMinFieldFocusGained(evt);
            }
        });

        juliaGrapherPanel.add(juliaYMinField);
        juliaYMinField.setBounds(2, 320, 40, 15);
        juliaGrapherPanel.add(juliaCursorLocationLabel);
        juliaCursorLocationLabel.setBounds(150, 336, 150, 15);

        juliaCursorLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        juliaCursorLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        juliaCursorLabel.setText("Cursor:");
        juliaGrapherPanel.add(juliaCursorLabel);
        juliaCursorLabel.setBounds(103, 336, 45, 15);

        juliaDomainChoiceBox.setBackground(new java.awt.Color(235, 235, 235));
        // Item 6 is the starting choice for the orbit plane's view box.
        juliaDomainChoiceBox.setSelectedIndex(6);
        juliaDomainChoiceBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                juliaDomainChoiceBoxActionPerformed(evt);
            }
        });

        juliaGrapherPanel.add(juliaDomainChoiceBox);
        juliaDomainChoiceBox.setBounds(45, 17, 205, 17);

        juliaDefaultViewButton.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        juliaDefaultViewButton.setText("Default View");
        juliaDefaultViewButton.setFocusPainted(false);
        juliaDefaultViewButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        juliaDefaultViewButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                juliaDefaultViewButtonMouseClicked(evt);
            }
        });

        juliaGrapherPanel.add(juliaDefaultViewButton);
        juliaDefaultViewButton.setBounds(253, 17, 91, 17);

        juliaGrapher.setXAxisTitle("Re");
        juliaGrapher.setXAxisTitleLocation(12);
        juliaGrapher.setYAxisTitle("Im");
        juliaGrapher.setYAxisTitleLocation(21);
        juliaGrapher.setName("Orbit graph");
        // The orbit plane zooms by mouse drag, showing a white rectangle. Its drag, press and
        // release events are forwarded by the juliaGrapher handlers.
        juliaGrapher.setUsingMouseDragForZoom(true);
        juliaGrapher.setZoomRectangleColor(new java.awt.Color(255, 255, 255));
        juliaGrapher.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                juliaGrapherMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                juliaGrapherMousePressed(evt);
            }
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                juliaGrapherMouseReleased(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                juliaGrapherMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                juliaGrapherMouseExited(evt);
            }
        });
        juliaGrapher.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                juliaGrapherKeyPressed(evt);
            }
            public void keyReleased(java.awt.event.KeyEvent evt) {
                juliaGrapherKeyReleased(evt);
            }
        });
        juliaGrapher.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
            public void mouseDragged(java.awt.event.MouseEvent evt) {
                juliaGrapherMouseDragged(evt);
            }
            public void mouseMoved(java.awt.event.MouseEvent evt) {
                juliaGrapherMouseMoved(evt);
            }
        });
        juliaGrapher.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                juliaGrapherMouseWheelMoved(evt);
            }
        });

        juliaGrapherPanel.add(juliaGrapher);
        juliaGrapher.setBounds(45, 35, 300, 300);

        dynamicPlaneCValueLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        dynamicPlaneCValueLabel.setForeground(new java.awt.Color(0, 102, 51));
        dynamicPlaneCValueLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        dynamicPlaneCValueLabel.setText("Critical Orbit");
        juliaGrapherPanel.add(dynamicPlaneCValueLabel);
        dynamicPlaneCValueLabel.setBounds(105, 1, 180, 15);

        mandelbrotBuildToolPanel.add(juliaGrapherPanel);
        juliaGrapherPanel.setBounds(552, 2, 350, 355);

        infoPanel.setBackground(new java.awt.Color(204, 204, 204));
        infoPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        infoPanel.setLayout(null);

        tabPane.setBackground(new java.awt.Color(238, 238, 238));
        tabPane.setFont(new java.awt.Font("Lucida Sans", 1, 10));

        settingsPanel.setBackground(new java.awt.Color(204, 204, 204));
        settingsPanel.setLayout(null);

        criticalOrbitPane.setBorder(null);
        criticalOrbitPane.setForeground(new java.awt.Color(0, 102, 51));
        // The orbit pane lists two columns, the step n and the value z_n, as filled by
        // updateCriticalOrbitPane.
        criticalOrbitPane.setColumnHeaders(new String [] {"n", "z_n"});
        criticalOrbitPane.setNumColumns(2);
        criticalOrbitPane.setOpaque(false);
        settingsPanel.add(criticalOrbitPane);
        criticalOrbitPane.setBounds(244, 2, 295, 111);

        mandelMaxIterLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        mandelMaxIterLabel.setForeground(new java.awt.Color(204, 0, 0));
        mandelMaxIterLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        mandelMaxIterLabel.setText(" Parameter plane max iterations=");
        settingsPanel.add(mandelMaxIterLabel);
        mandelMaxIterLabel.setBounds(0, 2, 190, 15);

        mandelMaxIterField.setForeground(new java.awt.Color(204, 0, 0));
        // The default texts of the settings fields match the starting mandelMaxIter,
        // juliaEscapeRadius, maxOrbitIter and orbitTolerance values.
        mandelMaxIterField.setText("100");
        mandelMaxIterField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                mandelMaxIterFieldFocusGained(evt);
            }
        });

        settingsPanel.add(mandelMaxIterField);
        mandelMaxIterField.setBounds(190, 2, 50, 15);

        orbitToleranceLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        orbitToleranceLabel.setForeground(new java.awt.Color(0, 102, 51));
        orbitToleranceLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        orbitToleranceLabel.setText("Orbit tolerance=");
        settingsPanel.add(orbitToleranceLabel);
        orbitToleranceLabel.setBounds(0, 56, 190, 15);

        orbitToleranceField.setForeground(new java.awt.Color(0, 102, 51));
        orbitToleranceField.setText(".001");
        orbitToleranceField.setNumDecimalPlaces(16);
        orbitToleranceField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                orbitToleranceFieldFocusGained(evt);
            }
        });

        settingsPanel.add(orbitToleranceField);
        orbitToleranceField.setBounds(190, 56, 50, 15);

        maxOrbitIterLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        maxOrbitIterLabel.setForeground(new java.awt.Color(0, 102, 51));
        maxOrbitIterLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        maxOrbitIterLabel.setText("Orbit max iterations=");
        settingsPanel.add(maxOrbitIterLabel);
        maxOrbitIterLabel.setBounds(0, 38, 190, 15);

        maxOrbitIterField.setForeground(new java.awt.Color(0, 102, 51));
        maxOrbitIterField.setText("400");
        maxOrbitIterField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                maxOrbitIterFieldFocusGained(evt);
            }
        });

        settingsPanel.add(maxOrbitIterField);
        maxOrbitIterField.setBounds(190, 38, 50, 15);

        escapeRadiusLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        escapeRadiusLabel.setForeground(new java.awt.Color(255, 136, 0));
        escapeRadiusLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        escapeRadiusLabel.setText("Escape radius=");
        settingsPanel.add(escapeRadiusLabel);
        escapeRadiusLabel.setBounds(0, 20, 190, 15);

        escapeRadiusField.setForeground(new java.awt.Color(255, 136, 0));
        escapeRadiusField.setText("2");
        escapeRadiusField.setNumDecimalPlaces(16);
        escapeRadiusField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                escapeRadiusFieldFocusGained(evt);
            }
        });

        settingsPanel.add(escapeRadiusField);
        escapeRadiusField.setBounds(190, 20, 50, 15);

        tabPane.addTab("Settings", settingsPanel);

        infoPanel.add(tabPane);
        tabPane.setBounds(2, 2, 544, 141);

        tabPane.getAccessibleContext().setAccessibleName("Settings");

        mandelbrotBuildToolPanel.add(infoPanel);
        infoPanel.setBounds(352, 357, 550, 145);

        funcPanel.setBackground(new java.awt.Color(204, 204, 204));
        funcPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        funcPanel.setLayout(null);

        funcLabel.setFont(new java.awt.Font("Lucida Sans", 1, 12));
        funcLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Shows the map being studied, the same z^2+c that func computes.
        funcLabel.setText("f(z)=z^2+c");
        funcPanel.add(funcLabel);
        funcLabel.setBounds(2, 0, 196, 30);

        mandelbrotBuildToolPanel.add(funcPanel);
        funcPanel.setBounds(352, 2, 200, 35);

        orbitPanel.setBackground(new java.awt.Color(204, 204, 204));
        orbitPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        orbitPanel.setLayout(null);

        showEscapeRadiusBox.setBackground(new java.awt.Color(255, 255, 255));
        showEscapeRadiusBox.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        showEscapeRadiusBox.setForeground(new java.awt.Color(255, 136, 0));
        showEscapeRadiusBox.setText("Show escape radius");
        showEscapeRadiusBox.setBorder(null);
        showEscapeRadiusBox.setFocusPainted(false);
        showEscapeRadiusBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        showEscapeRadiusBox.setOpaque(false);
        showEscapeRadiusBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                showEscapeRadiusBoxItemStateChanged(evt);
            }
        });

        orbitPanel.add(showEscapeRadiusBox);
        showEscapeRadiusBox.setBounds(3, 270, 197, 15);

        showCriticalOrbitBox.setBackground(new java.awt.Color(255, 255, 255));
        showCriticalOrbitBox.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        showCriticalOrbitBox.setForeground(new java.awt.Color(0, 102, 51));
        // The critical orbit is shown by default, which matches the single initial orbit trace set
        // up in initStuff.
        showCriticalOrbitBox.setSelected(true);
        showCriticalOrbitBox.setText("Show critical orbit");
        showCriticalOrbitBox.setBorder(null);
        showCriticalOrbitBox.setFocusPainted(false);
        showCriticalOrbitBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        showCriticalOrbitBox.setOpaque(false);
        showCriticalOrbitBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                showCriticalOrbitBoxItemStateChanged(evt);
            }
        });

        orbitPanel.add(showCriticalOrbitBox);
        showCriticalOrbitBox.setBounds(3, 20, 123, 15);

        criticalOrbitPanel.setBackground(new java.awt.Color(204, 204, 204));
        criticalOrbitPanel.setOpaque(false);
        criticalOrbitPanel.setLayout(null);

        constantCPanel.setBackground(new java.awt.Color(255, 255, 255));
        constantCPanel.setOpaque(false);
        constantCPanel.setLayout(null);

        constantCLabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        constantCLabel.setForeground(new java.awt.Color(0, 0, 255));
        constantCLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        constantCLabel.setText("c=");
        constantCPanel.add(constantCLabel);
        constantCLabel.setBounds(0, 0, 43, 15);

        constantCReField.setForeground(new java.awt.Color(0, 0, 255));
        constantCReField.setText("-1.0");
        constantCReField.setNumDecimalPlaces(16);
        constantCReField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                constantCReFieldFocusGained(evt);
            }
        });

        constantCPanel.add(constantCReField);
        constantCReField.setBounds(45, 0, 50, 15);

        constantCPlusLabel.setFont(new java.awt.Font("Lucida Sans", 0, 10));
        constantCPlusLabel.setForeground(new java.awt.Color(0, 0, 255));
        constantCPlusLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        constantCPlusLabel.setText("+");
        constantCPanel.add(constantCPlusLabel);
        constantCPlusLabel.setBounds(95, 0, 10, 15);

        constantCImField.setForeground(new java.awt.Color(0, 0, 255));
        constantCImField.setNumDecimalPlaces(16);
        constantCImField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                constantCImFieldFocusGained(evt);
            }
        });

        constantCPanel.add(constantCImField);
        constantCImField.setBounds(105, 0, 50, 15);

        constantCILabel.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        constantCILabel.setForeground(new java.awt.Color(0, 0, 255));
        constantCILabel.setText("i");
        constantCPanel.add(constantCILabel);
        constantCILabel.setBounds(158, 0, 7, 15);

        criticalOrbitPanel.add(constantCPanel);
        constantCPanel.setBounds(25, 0, 165, 15);

        connectCriticalOrbitPointsBox.setBackground(new java.awt.Color(255, 255, 255));
        connectCriticalOrbitPointsBox.setFont(new java.awt.Font("Lucida Sans", 0, 10));
        connectCriticalOrbitPointsBox.setForeground(new java.awt.Color(0, 102, 51));
        connectCriticalOrbitPointsBox.setText("Connect critical orbit points");
        connectCriticalOrbitPointsBox.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        connectCriticalOrbitPointsBox.setFocusPainted(false);
        connectCriticalOrbitPointsBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        connectCriticalOrbitPointsBox.setOpaque(false);
        connectCriticalOrbitPointsBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                connectCriticalOrbitPointsBoxItemStateChanged(evt);
            }
        });

        criticalOrbitPanel.add(connectCriticalOrbitPointsBox);
        connectCriticalOrbitPointsBox.setBounds(25, 35, 160, 15);

        periodLabel.setFont(new java.awt.Font("Lucida Sans", 0, 10));
        periodLabel.setForeground(new java.awt.Color(0, 102, 51));
        periodLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text. createOrbitData in initStuff replaces it with the computed period.
        periodLabel.setText("Period=0");
        criticalOrbitPanel.add(periodLabel);
        periodLabel.setBounds(65, 20, 100, 15);

        orbitPanel.add(criticalOrbitPanel);
        criticalOrbitPanel.setBounds(2, 40, 196, 60);

        numOrbitIterMinusButton.setFont(new java.awt.Font("Lucida Sans", 0, 10));
        numOrbitIterMinusButton.setForeground(new java.awt.Color(0, 102, 51));
        numOrbitIterMinusButton.setText("-");
        numOrbitIterMinusButton.setFocusPainted(false);
        numOrbitIterMinusButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        numOrbitIterMinusButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                numOrbitIterMinusButtonMouseClicked(evt);
            }
        });

        orbitPanel.add(numOrbitIterMinusButton);
        numOrbitIterMinusButton.setBounds(110, 250, 18, 15);

        updateButton.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        updateButton.setText("Update");
        updateButton.setFocusPainted(false);
        updateButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                updateButtonMouseClicked(evt);
            }
        });

        orbitPanel.add(updateButton);
        // The Update button runs updateButtonMouseClicked, the only path that applies edited field
        // values.
        updateButton.setBounds(60, 200, 80, 15);

        iterateOrbitBox.setBackground(new java.awt.Color(255, 255, 255));
        iterateOrbitBox.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        iterateOrbitBox.setForeground(new java.awt.Color(0, 102, 51));
        iterateOrbitBox.setText("Iterate orbit");
        iterateOrbitBox.setBorder(null);
        iterateOrbitBox.setFocusPainted(false);
        iterateOrbitBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
        iterateOrbitBox.setOpaque(false);
        iterateOrbitBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                iterateOrbitBoxItemStateChanged(evt);
            }
        });

        orbitPanel.add(iterateOrbitBox);
        iterateOrbitBox.setBounds(3, 250, 95, 15);

        numOrbitIterPlusButton.setFont(new java.awt.Font("Lucida Sans", 0, 10));
        numOrbitIterPlusButton.setForeground(new java.awt.Color(0, 102, 51));
        numOrbitIterPlusButton.setText("+");
        numOrbitIterPlusButton.setFocusPainted(false);
        numOrbitIterPlusButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
        numOrbitIterPlusButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                numOrbitIterPlusButtonMouseClicked(evt);
            }
        });

        orbitPanel.add(numOrbitIterPlusButton);
        numOrbitIterPlusButton.setBounds(130, 250, 18, 15);

        numOrbitIterField.setForeground(new java.awt.Color(0, 102, 51));
        numOrbitIterField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                numOrbitIterFieldFocusGained(evt);
            }
        });

        orbitPanel.add(numOrbitIterField);
        numOrbitIterField.setBounds(150, 250, 40, 15);

        // The Clear button discards every stored colored region through defaultMandelGrapherState.
        clearParameterPlaneButton.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        clearParameterPlaneButton.setText("Clear");
        clearParameterPlaneButton.setFocusPainted(false);
        clearParameterPlaneButton.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                clearParameterPlaneButtonMouseClicked(evt);
            }
        });

        orbitPanel.add(clearParameterPlaneButton);
        clearParameterPlaneButton.setBounds(60, 230, 80, 15);

        mandelbrotBuildToolPanel.add(orbitPanel);
        orbitPanel.setBounds(352, 37, 200, 320);

        jPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel1.setOpaque(false);
        jPanel1.setLayout(null);

        // Off by default, so a drag on the parameter plane colors nothing unless this box is
        // checked.
        colorSelectedBox.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        colorSelectedBox.setText("Color selected square");
        colorSelectedBox.setFocusPainted(false);
        colorSelectedBox.setOpaque(false);
        jPanel1.add(colorSelectedBox);
        colorSelectedBox.setBounds(10, 120, 310, 15);

        colorWhenMovingCursorBox.setFont(new java.awt.Font("Lucida Sans", 1, 10));
        // On by default, so each arrow-key move of c also colors a 3 by 3 square at the new
        // position.
        colorWhenMovingCursorBox.setSelected(true);
        colorWhenMovingCursorBox.setText("Color when moving cursor with arrow buttons");
        colorWhenMovingCursorBox.setFocusPainted(false);
        colorWhenMovingCursorBox.setOpaque(false);
        jPanel1.add(colorWhenMovingCursorBox);
        colorWhenMovingCursorBox.setBounds(10, 100, 310, 15);

        mandelbrotBuildToolPanel.add(jPanel1);
        jPanel1.setBounds(2, 357, 350, 145);

        getContentPane().add(mandelbrotBuildToolPanel);
        // 902 by 502, the same size main uses for the applet's preferred size, not counting the
        // menu bar.
        mandelbrotBuildToolPanel.setBounds(0, 0, 902, 502);

    }
    
    private void numOrbitIterFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    
    /**
     * Takes one step forward. If the field reads 5 while the last step was 2, iterates 3, 4 and 5
     * are filled in first, then z_6 is computed. The plot then shows 7 points, z_0 through z_6,
     * and the field becomes 6.
     */
    private void numOrbitIterPlusButtonMouseClicked(java.awt.event.MouseEvent evt) {
        clearLabels();
        if (!numOrbitIterField.hasError()){
            numOrbitIter = numOrbitIterField.getIntVal();
            
            
            // Step n+1 must fit within maxOrbitIter, so the field must be below the cap. Otherwise
            // both it and the cap field are highlighted and nothing changes.
            if (numOrbitIter>=maxOrbitIter){
                numOrbitIterField.setBackground(numOrbitIterField.getErrorColor());
                maxOrbitIterField.setBackground(maxOrbitIterField.getErrorColor());
            }else{
                
                
                // Fills any iterates skipped when the field was raised by hand after the last
                // step.
                if (numOrbitIter-lastNumOrbitIter>0){
                    
                    for (int i=lastNumOrbitIter+1;i<=numOrbitIter;i++){
                        // While the orbit is hidden, no iterates are computed, but the counters
                        // and the pane still advance.
                        if (showCriticalOrbitBox.isSelected()){
                            zVal.setRe(criticalOrbitDataX[i-1]);
                            zVal.setIm(criticalOrbitDataY[i-1]);
                            zRange = func(zVal);
                            criticalOrbitDataX[i] = zRange.re();
                            criticalOrbitDataY[i] = zRange.im();
                        }
                        
                    }
                }
                    
                if (showCriticalOrbitBox.isSelected()){
                    
                    zVal.setRe(criticalOrbitDataX[numOrbitIter]);
                    zVal.setIm(criticalOrbitDataY[numOrbitIter]);
                    zRange = func(zVal);
                    criticalOrbitDataX[numOrbitIter+1] = zRange.re();
                    criticalOrbitDataY[numOrbitIter+1] = zRange.im();
                    // n+2 points show z_0 through z_(n+1), the new step included.
                    criticalOrbitPlot.setNumPoints(numOrbitIter+2);
                }
                
                
                numOrbitIter++;
                // Recording the new step in lastNumOrbitIter lets the next click tell how many
                // iterates are missing.
                lastNumOrbitIter=numOrbitIter;
                numOrbitIterField.setText(""+numOrbitIter);
                updateCriticalOrbitPane(numOrbitIter);
                juliaGrapher.plotData();
                
            }
            
        }
        
    }
    
    
    
    /**
     * When checked, the plot and pane are cut back to z_0 alone and the period label is hidden,
     * ready for manual steps. When unchecked, the full orbit is recomputed and all maxOrbitIter+1
     * points and the period are shown again.
     */
    private void iterateOrbitBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        
        if (iterateOrbitBox.isSelected()){
            numOrbitIterMinusButton.setVisible(true);
            numOrbitIterPlusButton.setVisible(true);
            numOrbitIterField.setVisible(true);
            periodLabel.setVisible(false);
            
            criticalOrbitPlot.setNumPoints(1);
            updateCriticalOrbitPane(0);
            juliaGrapher.plotData();
        }else{
            numOrbitIterMinusButton.setVisible(false);
            numOrbitIterPlusButton.setVisible(false);
            numOrbitIterField.setVisible(false);
            createOrbitData();
            criticalOrbitPlot.setNumPoints(maxOrbitIter+1);
            updateCriticalOrbitPane(maxOrbitIter);
            periodLabel.setVisible(true);
            juliaGrapher.plotData();
        }
        
    }
    
    
    /**
     * Runs in this order: clear the error colors, validate, push the settings to the parameter
     * grapher, recompute the orbit if c or the orbit settings were touched, color c's pixel,
     * replot the orbit plane if needed, re-project the stored regions if the view moved, and
     * replot.
     */
    private void updateButtonMouseClicked(java.awt.event.MouseEvent evt) {
        
        clearLabels();
        
        // && short-circuits, so the settings fields are not read at all when a bound field is bad.
        if (isXYInfoGood()&&isInputInfoGood()){
            
            mandelGrapher.setMaxIter(mandelMaxIter);
            mandelFractalFunc0.setEscapeCriterionVal(juliaEscapeRadius);
            mandelGrapher.setDomainRange(mandelDomainRange);
            
            // The arrays for c's cross are synced to constantC, and the stepping counters return
            // to 0 because the orbit is rebuilt from z_0.
            if (constantCHasChanged){
                constantCDataX[0] = constantC.re();
                constantCDataY[0] = constantC.im();
                juliaGrapher.setDomainRange(juliaDomainRange);
                updateCriticalOrbitPane(0);
                numOrbitIter = 0;
                lastNumOrbitIter = 0;
                numOrbitIterField.setText("0");
                createOrbitData();
                updateCriticalOrbitPane(maxOrbitIter);
            }
            
            // On every successful update, a 3 by 3 square is colored around c's pixel in the
            // current view and added to coloredRegion.
            clickColorPixel(mandelGrapher.getXPixel(constantCDataX[0]),mandelGrapher.getYPixel(constantCDataY[0]));
            
            if (constantCHasChanged||escapeRadiusHasChanged){
                juliaGrapher.plotData();
                // The flags are cleared only after the orbit plane has been replotted.
                constantCHasChanged = false;
                escapeRadiusHasChanged = false;
            }
            
            /* If the parameter domain has changed, all stored colored
            regions are rendered again
            */
            if (xyHasChanged())
                reColorMandelGrapher();
            
            // The parameter plane is always replotted, whether or not anything changed.
            mandelGrapher.plotData();
            
        }
    }
    
    
    
    /**
     * Takes one step back. Values from 1 to maxOrbitIter+1 are accepted. If the field reads 6
     * while the last step was 3, iterates 4 and 5 are filled in, then the count drops to 5 and the
     * plot shows z_0 through z_5.
     */
    private void numOrbitIterMinusButtonMouseClicked(java.awt.event.MouseEvent evt) {
        clearLabels();
        if (!numOrbitIterField.hasError()){
                
                numOrbitIter = numOrbitIterField.getIntVal();
                if (numOrbitIter>maxOrbitIter+1||numOrbitIter<1){
                    numOrbitIterField.setBackground(numOrbitIterField.getErrorColor());
                    // The cap field is highlighted as well only when the value is too large, not
                    // when it is below 1.
                    if (numOrbitIter>maxOrbitIter+1)
                        maxOrbitIterField.setBackground(maxOrbitIterField.getErrorColor());
                }else{
                    
                    if (numOrbitIter-lastNumOrbitIter>0){
                        for (int i=lastNumOrbitIter+1;i<=numOrbitIter-1;i++){
                            if (showCriticalOrbitBox.isSelected()){
                                zVal.setRe(criticalOrbitDataX[i-1]);
                                zVal.setIm(criticalOrbitDataY[i-1]);
                                zRange = func(zVal);
                                criticalOrbitDataX[i] = zRange.re();
                                criticalOrbitDataY[i] = zRange.im();
                            }
                        }
                    }

                    numOrbitIter--;
                    lastNumOrbitIter=numOrbitIter;
                    numOrbitIterField.setText(""+numOrbitIter);
                    updateCriticalOrbitPane(numOrbitIter);

                    if (showCriticalOrbitBox.isSelected())
                        criticalOrbitPlot.setNumPoints(numOrbitIter+1);

                    juliaGrapher.plotData();
                    
                }
                
        
        }
        
    }
    
    
    
    /**
     * Style 3 is used while the connect box is checked and style 1 otherwise, and the orbit plane
     * is replotted.
     */
    private void connectCriticalOrbitPointsBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        if (connectCriticalOrbitPointsBox.isSelected()){
            criticalOrbitPlot.setPlotStyle(3);
        }else{
            criticalOrbitPlot.setPlotStyle(1);
        }
        juliaGrapher.plotData();
    }
    
    
    
    /**
     * Merely focusing a c field sets the flag, even if the value is not edited, so the next Update
     * rebuilds the orbit.
     */
    private void constantCImFieldFocusGained(java.awt.event.FocusEvent evt) {
        
        constantCHasChanged = true;
        
    }
    
    
    
    /**
     * Same rule as the imaginary field: focus alone makes Update treat c as changed.
     */
    private void constantCReFieldFocusGained(java.awt.event.FocusEvent evt) {
        
        constantCHasChanged = true;
        
    }
    
    
    
    /**
     * Showing the orbit resets the step field to 0. Hiding it clears the pane. In both cases the
     * trace list is rebuilt before the replot.
     */
    private void showCriticalOrbitBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        
        
        if (showCriticalOrbitBox.isSelected()){
            connectCriticalOrbitPointsBox.setVisible(true);
            numOrbitIter = 0;
            numOrbitIterField.setText(""+numOrbitIter);
        }else{
            connectCriticalOrbitPointsBox.setVisible(false);
            criticalOrbitPane.clear();
        }
        updateNumJuliaTraces();
        juliaGrapher.plotData();
    }
    
    
    
    /**
     * The circle is refreshed from the current juliaEscapeRadius before it becomes a trace again.
     */
    private void showEscapeRadiusBoxItemStateChanged(java.awt.event.ItemEvent evt) {
        
        
        if (showEscapeRadiusBox.isSelected()){
            createJuliaEscapeData();
        }
        updateNumJuliaTraces();

        juliaGrapher.plotData();
        
    }
    
    
    
    /**
     * Focus alone sets the flag, so the next Update replots the orbit plane.
     */
    private void escapeRadiusFieldFocusGained(java.awt.event.FocusEvent evt) {
        
        escapeRadiusHasChanged = true;
    }
    
    
    
    private void maxOrbitIterFieldFocusGained(java.awt.event.FocusEvent evt) {
        
        constantCHasChanged = true; // Update computes the orbit and its period again
    }
    
    
    
    private void orbitToleranceFieldFocusGained(java.awt.event.FocusEvent evt) {
        
        constantCHasChanged = true; // Update computes the orbit and its period again
    }
    
    
    
    private void mandelMaxIterFieldFocusGained(java.awt.event.FocusEvent evt) {
        
        
    }
    
    
    /*--------------------------------------ACTIONS IN THE JULIA GRAPHER-----------------------------------------*/
    
    
    private void juliaGrapherMouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        
        
    }
    
    
    
    /**
     * Shows the cursor position in orbit-plane domain units, converted from the event's pixel
     * position.
     */
    private void juliaGrapherMouseMoved(java.awt.event.MouseEvent evt) {
        juliaCursorLocationLabel.setCursorLocation(juliaGrapher.getXVal(evt.getX()),juliaGrapher.getYVal(evt.getY()));
    }
    
    
    
    /**
     * The drag is forwarded so the grapher can track the zoom rectangle, and the plane is
     * replotted to show it.
     */
    private void juliaGrapherMouseDragged(java.awt.event.MouseEvent evt) {
        juliaMouseDragged = true;
        juliaGrapher.mouseDragged(evt);
        juliaGrapher.plotData();
    }
    
    
    
    /**
     * placeCursorValue is true only between a Control press and the next key release on either
     * grapher.
     */
    private void juliaGrapherKeyReleased(java.awt.event.KeyEvent evt) {
        placeCursorValue = false;
    }
    
    
    
    private void juliaGrapherKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_CONTROL)
            placeCursorValue = true;
    }
    
    
    
    /**
     * Hides the cursor readout and records that the plane no longer has keyboard focus.
     */
    private void juliaGrapherMouseExited(java.awt.event.MouseEvent evt) {
        juliaCursorLocationLabel.setVisible(false);
        componentIsFocused = false;
    }
    
    
    
    /**
     * Asks for keyboard focus so this plane receives key events. componentIsFocused stores whether
     * the request was accepted. The orbit plane also becomes the current grapher, paired with its
     * domain array.
     */
    private void juliaGrapherMouseEntered(java.awt.event.MouseEvent evt) {
        juliaCursorLocationLabel.setVisible(true);
        componentIsFocused = juliaGrapher.requestFocusInWindow();
        currentGrapher = juliaGrapher;
        currentDomainRange = juliaDomainRange;
        
    }
    
    
    
    /**
     * Acts only after a drag. The release is forwarded so the grapher can finish its zoom; its
     * result is not used here, and the plane is replotted either way.
     */
    private void juliaGrapherMouseReleased(java.awt.event.MouseEvent evt) {
        
        if (juliaMouseDragged){
            if (juliaGrapher.mouseReleased(evt)){
            }
            juliaGrapher.plotData();
        }
    }
    
    
    
    /**
     * Forwarded so the grapher records where a drag begins.
     */
    private void juliaGrapherMousePressed(java.awt.event.MouseEvent evt) {
        juliaGrapher.mousePressed(evt);
    }
    
    
    
    private void juliaGrapherMouseClicked(java.awt.event.MouseEvent evt) {
        
    }
    
    
    
    /**
     * The choice box puts its view values back, and the orbit plane is replotted.
     */
    private void juliaDefaultViewButtonMouseClicked(java.awt.event.MouseEvent evt) {
        juliaDomainChoiceBox.putDomainRangeVals();
        juliaGrapher.plotData();
        
    }
    
    
    
    /**
     * The choice box applies the newly selected item, and the orbit plane is replotted.
     */
    private void juliaDomainChoiceBoxActionPerformed(java.awt.event.ActionEvent evt) {
        juliaDomainChoiceBox.itemClicked();
        juliaGrapher.plotData();
        
    }
    
    
    
    private void juliaYMinFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    
    private void juliaYMaxFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    
    private void juliaXMaxFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    
    private void juliaXMinFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    /*-------------------------------------ACTIONS IN THE MANDEL GRAPHER------------------------------------------*/
    
    
    
    private void mandelGrapherKeyReleased(java.awt.event.KeyEvent evt) {
        placeCursorValue = false;
    }
    
    
    
    /**
     * Each arrow key moves c by one pixel: c is converted to a pixel, shifted by 1 and converted
     * back, so the step follows the zoom. On the default 2.8-unit, 300-pixel view, one press moves
     * about 0.0093. Up subtracts 1 from the pixel row and Down adds 1.
     */
    private void mandelGrapherKeyPressed(java.awt.event.KeyEvent evt) {
        
        boolean didClickArrowKey = false;
        // Control only sets placeCursorValue and does not move c.
        if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_CONTROL)
            placeCursorValue = true;
        else {
        
            if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_LEFT||evt.getKeyCode()==java.awt.event.KeyEvent.VK_KP_LEFT){
                constantCDataX[0] = mandelGrapher.getXVal(mandelGrapher.getXPixel(constantCDataX[0])-1);
                didClickArrowKey = true;
            }else if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_RIGHT||evt.getKeyCode()==java.awt.event.KeyEvent.VK_KP_RIGHT){
                constantCDataX[0] = mandelGrapher.getXVal(mandelGrapher.getXPixel(constantCDataX[0])+1);
                didClickArrowKey = true;
            }else if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_UP||evt.getKeyCode()==java.awt.event.KeyEvent.VK_KP_UP){
                constantCDataY[0] = mandelGrapher.getYVal(mandelGrapher.getYPixel(constantCDataY[0])-1);
                didClickArrowKey = true;
            }else if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_DOWN||evt.getKeyCode()==java.awt.event.KeyEvent.VK_KP_DOWN){
                constantCDataY[0] = mandelGrapher.getYVal(mandelGrapher.getYPixel(constantCDataY[0])+1);
                didClickArrowKey = true;
            }
            
            if (didClickArrowKey){
                // After a move, constantC, both field texts and both field values are synced to
                // the cross. Then a square may be colored, the new constant is passed to
                // mandelFractalFunc0, and the orbit, pane and both planes are refreshed.
                constantC.set(constantCDataX[0],constantCDataY[0]);
                constantCReField.setDoubleText(constantCDataX[0]);
                constantCReField.setDoubleVal(constantCDataX[0]);
                constantCImField.setDoubleText(constantCDataY[0]);
                constantCImField.setDoubleVal(constantCDataY[0]);
                
                if (this.colorWhenMovingCursorBox.isSelected()){
                    clickColorPixel(mandelGrapher.getXPixel(constantCDataX[0]),mandelGrapher.getYPixel(constantCDataY[0]));
                }
                
                mandelFractalFunc0.setConstant(new Complex(constantC));
                createOrbitData();
                updateCriticalOrbitPane(maxOrbitIter);
                
                mandelGrapher.plotData();
                juliaGrapher.plotData();
                
            }
        }
        
    }
    
    
    
    /**
     * Shows the cursor position in parameter-plane domain units.
     */
    private void mandelGrapherMouseMoved(java.awt.event.MouseEvent evt) {
        mandelCursorLocationLabel.setCursorLocation(mandelGrapher.getXVal(evt.getX()),mandelGrapher.getYVal(evt.getY()));
    }
    
    
    
    /**
     * The drag is forwarded so mandelGrapher can track the zoom rectangle, then replotted to draw
     * it.
     */
    private void mandelGrapherMouseDragged(java.awt.event.MouseEvent evt) {
        mandelMouseDragged = true;
        mandelGrapher.mouseDragged(evt);
        mandelGrapher.plotData();
    }
    
    
    
    /**
     * After a drag, the release is forwarded to mandelGrapher. Only when it returns true and Color
     * selected square is checked is the zoom rectangle clipped, stored in domain units and
     * colored. The plane is replotted after every drag release.
     */
    private void mandelGrapherMouseReleased(java.awt.event.MouseEvent evt) {
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        if (mandelMouseDragged){
            if (mandelGrapher.mouseReleased(evt)&&colorSelectedBox.isSelected()){
                
                x = mandelGrapher.getZoomRectX();
                y = mandelGrapher.getZoomRectY();
                width = mandelGrapher.getZoomRectWidth();
                height = mandelGrapher.getZoomRectHeight();
                
                // The left edge is clipped by adding the negative start to the width. For example,
                // x=-5 with width 40 becomes x=0 with width 35. The other three sides follow the
                // same rules as reColorMandelGrapher.
                if (x<0){
                    x=0;
                    width += mandelGrapher.getZoomRectX();
                }
                
                if (x+width>=mandelGrapher.getWidth()){
                    width = mandelGrapher.getWidth()-x-1;
                }
                
                if (y<0){
                    y=0;
                    height += mandelGrapher.getZoomRectY();
                }
                
                if (y+height>=mandelGrapher.getHeight()){
                    height = mandelGrapher.getHeight()-y-1;
                }
                
                
                // A fresh array, since coloredRegion keeps the reference. The conversion to domain
                // units matches clickColorPixel.
                coloredRegionDimension = new double [4];
                coloredRegionDimension[0] = mandelGrapher.getXVal(x);
                coloredRegionDimension[1] = mandelGrapher.getYVal(y);
                coloredRegionDimension[2] = mandelGrapher.getXVal(width)-mandelGrapher.getXVal(0);
                coloredRegionDimension[3] = mandelGrapher.getYVal(0)-mandelGrapher.getYVal(height);
                coloredRegion.add(coloredRegionDimension);
                
               
                mandelGrapher.createFractalData(x,y,width,height);

            }
            mandelGrapher.plotData();
        }
    }
    
    
    
    /**
     * Forwarded so mandelGrapher records the start of a possible zoom drag.
     */
    private void mandelGrapherMousePressed(java.awt.event.MouseEvent evt) {
        mandelGrapher.mousePressed(evt);
        
    }
    
    
    
    /**
     * Hides the cursor readout and records that this plane lost keyboard focus.
     */
    private void mandelGrapherMouseExited(java.awt.event.MouseEvent evt) {
        mandelCursorLocationLabel.setVisible(false);
        componentIsFocused = false;
        
    }
    
    
    
    /**
     * Requests keyboard focus so the arrow keys reach mandelGrapherKeyPressed, and makes this
     * plane the current grapher with its domain array.
     */
    private void mandelGrapherMouseEntered(java.awt.event.MouseEvent evt) {
        mandelCursorLocationLabel.setVisible(true);
        componentIsFocused = mandelGrapher.requestFocusInWindow();
        currentGrapher = mandelGrapher;
        currentDomainRange = mandelDomainRange;
    }

    
    
    /**
     * A click sets c to the clicked point. The cross arrays, the field values and texts, and
     * constantC are synced. Then the orbit and pane are rebuilt, a 3 by 3 square is colored there,
     * and both planes are replotted.
     */
    private void mandelGrapherMouseClicked(java.awt.event.MouseEvent evt) {
        
        
        constantCDataX[0] = mandelGrapher.getXVal(evt.getX());
        constantCDataY[0] = mandelGrapher.getYVal(evt.getY());
        constantCReField.setDoubleVal(constantCDataX[0]);
        constantCReField.setDoubleText(constantCDataX[0]);
        constantCImField.setDoubleVal(constantCDataY[0]);
        constantCImField.setDoubleText(constantCDataY[0]);
        constantC.set(constantCDataX[0],constantCDataY[0]);
        createOrbitData();
        updateCriticalOrbitPane(maxOrbitIter);
        clickColorPixel(evt.getX(),evt.getY());
        
        
        mandelGrapher.plotData();
        juliaGrapher.plotData();
        
    }
    
    
    
    private void mandelGrapherMouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
        
        
    }
    
    
    
    /**
     * The choice box restores its view values. The stored regions are then re-projected into the
     * new view before the replot.
     */
    private void mandelDefaultViewButtonMouseClicked(java.awt.event.MouseEvent evt) {
        mandelDomainChoiceBox.putDomainRangeVals();
        
        reColorMandelGrapher();
        
        mandelGrapher.plotData();
        
    }
    
    
    
    /**
     * Applies the chosen view, then re-projects every stored region into it before the replot.
     */
    private void mandelDomainChoiceBoxActionPerformed(java.awt.event.ActionEvent evt) {
        mandelDomainChoiceBox.itemClicked();
        
        reColorMandelGrapher();
        
        mandelGrapher.plotData();
        
    }
    
    
    
    private void mandelXMaxFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    
    private void mandelXMinFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    
    private void mandelYMinFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    
    private void mandelYMaxFieldFocusGained(java.awt.event.FocusEvent evt) {
        
    }
    
    
    
    /**
     * Discards all stored colored regions and repaints the parameter plane.
     */
    private void clearParameterPlaneButtonMouseClicked(java.awt.event.MouseEvent evt) {
        defaultMandelGrapherState();
        
    }
    
    
    private void updateNumMandelTraces () {
        numMandelTraces = 1;
        
        if (showEscapeRadiusBox.isSelected()){
            numMandelTraces++;
            mandelOrderTraces[numMandelTraces-1] = 1;
        }
        
        mandelGrapher.setNumTraces(numMandelTraces);
        
    }
    
    /**
     * Rebuilt from zero, with the orbit always placed before the circle. Both boxes checked gives
     * {0, 1} and two traces; only the circle gives {1} and one trace; neither gives 0 traces.
     */
    private void updateNumJuliaTraces () {
        numJuliaTraces = 0;
        
        if (showCriticalOrbitBox.isSelected()){
            numJuliaTraces++;
            juliaOrderTraces[numJuliaTraces-1] = 0;
        }
        
        if (showEscapeRadiusBox.isSelected()){
            numJuliaTraces++;
            juliaOrderTraces[numJuliaTraces-1] = 1;
        }
        
        juliaGrapher.setNumTraces(numJuliaTraces);
        
    }
    
    
    
    // Variables declaration - do not modify                     
    private com.bribefen.plotstuff2d.PlotStuff2D criticalOrbitPlot;
    private javax.swing.JCheckBox colorSelectedBox;
    private javax.swing.JLabel constantCILabel;
    private javax.swing.JPanel constantCPanel;
    private javax.swing.JLabel constantCPlusLabel;
    private com.bribefen.functionfield.DoubleField constantCImField;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JButton clearParameterPlaneButton;
    private javax.swing.JPanel orbitPanel;
    private javax.swing.JButton numOrbitIterPlusButton;
    private com.bribefen.functionfield.DoubleField mandelXMaxField;
    private javax.swing.JLabel parameterPlaneCValueLabel;
    private javax.swing.JPanel mandelbrotBuildToolPanel;
    private com.bribefen.numberlabel.NumberLabel juliaCursorLocationLabel;
    private javax.swing.JCheckBox showCriticalOrbitBox;
    /**
     * Step count for manual orbit iteration. The plus and minus handlers read it and write the new
     * step back.
     */
    private com.bribefen.functionfield.IntField numOrbitIterField;
    private javax.swing.JLabel escapeRadiusLabel;
    private javax.swing.JLabel constantCLabel;
    private javax.swing.JButton updateButton;
    private javax.swing.JPanel juliaGrapherPanel;
    private javax.swing.JButton numOrbitIterMinusButton;
    /**
     * The parameter-plane grapher. Besides plotting, it converts between pixels and domain values
     * and computes fractal colors for pixel rectangles through createFractalData.
     */
    private com.bribefen.fractalgrapher.MandelJuliaGrapher mandelGrapher;
    private javax.swing.JTabbedPane tabPane;
    private com.bribefen.functionfield.IntField maxOrbitIterField;
    private javax.swing.JLabel periodLabel;
    private com.bribefen.plotstuff2d.Crosses2D constantCPlot;
    private com.bribefen.domainchoicebox.FractalDomainChoiceBox mandelDomainChoiceBox;
    private javax.swing.JLabel juliaCursorLabel;
    private javax.swing.JButton juliaDefaultViewButton;
    private javax.swing.JCheckBox iterateOrbitBox;
    private com.bribefen.numberlabel.NumberLabel mandelCursorLocationLabel;
    private javax.swing.JCheckBox connectCriticalOrbitPointsBox;
    private com.bribefen.functionfield.DoubleField mandelYMaxField;
    private com.bribefen.functionfield.DoubleField orbitToleranceField;
    private javax.swing.JPanel criticalOrbitPanel;
    private javax.swing.JLabel mandelCursorLabel;
    private com.bribefen.functionfield.DoubleField juliaXMinField;
    private javax.swing.JPanel mandelGrapherPanel;
    private com.bribefen.plotstuff2d.PlotStuff2D escapeRadiusPlot;
    private javax.swing.JLabel maxOrbitIterLabel;
    private javax.swing.JPanel settingsPanel;
    /**
     * The orbit-plane grapher. It only draws the traces chosen by juliaOrderTraces over
     * juliaAllData.
     */
    private com.bribefen.datagrapher2d.DataGrapher2D juliaGrapher;
    private javax.swing.JButton mandelDefaultViewButton;
    private javax.swing.JLabel dynamicPlaneCValueLabel;
    private javax.swing.JLabel mandelMaxIterLabel;
    private com.bribefen.functionfield.DoubleField mandelXMinField;
    private javax.swing.JPanel funcPanel;
    private com.bribefen.functionfield.IntField mandelMaxIterField;
    private com.bribefen.functionfield.DoubleField juliaYMaxField;
    private com.bribefen.functionfield.DoubleField constantCReField;
    private javax.swing.JCheckBox showEscapeRadiusBox;
    /**
     * Scrollable list of the orbit values z_n, refreshed only through updateCriticalOrbitPane or
     * cleared when the orbit is hidden.
     */
    private com.bribefen.iterpane.ComplexIterPane criticalOrbitPane;
    private javax.swing.JLabel funcLabel;
    private com.bribefen.functionfield.DoubleField juliaYMinField;
    private javax.swing.JPanel infoPanel;
    private javax.swing.JLabel orbitToleranceLabel;
    private com.bribefen.functionfield.DoubleField mandelYMinField;
    private com.bribefen.domainchoicebox.FractalDomainChoiceBox juliaDomainChoiceBox;
    private javax.swing.JCheckBox colorWhenMovingCursorBox;
    private com.bribefen.functionfield.DoubleField escapeRadiusField;
    private com.bribefen.functionfield.DoubleField juliaXMaxField;
    // End of variables declaration  



}
