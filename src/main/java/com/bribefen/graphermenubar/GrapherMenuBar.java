/*
 * Builds a Swing menu bar that changes the settings of a set of Grapher2D graphs and recolors
 * registered plot objects, redrawing the graphs after each change. The caller first creates the
 * bar and then registers graphs, default plot colors, plot objects and a container with add,
 * addDefaultColor, addObject and setContainer, and may turn off the per-graph menus with
 * setGenerateGraphSettingsMenu. init() then copies the registered lists into arrays and builds an
 * Export menu, one settings menu per graph, and a Colors menu. Each per-graph or per-color item
 * stores its index as its component name, and the shared handlers parse that name back to pick the
 * graph or color. A color change pushes the new color to every object registered under that color
 * index, stores the color in newColor, and fires a colorChange property event for outside
 * listeners.
 */
package com.bribefen.graphermenubar;

import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.plotstuff2d.PlotStuff;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;

public class GrapherMenuBar extends JMenuBar {
    /**
     * fontLarger is used for the bar itself and its top-level menus, and fontSmaller for every
     * submenu and item beneath them.
     */
    private Font fontLarger = new Font("Lucida Sans", Font.BOLD, 12);
    private Font fontMedium = new Font("Lucida Sans", Font.PLAIN, 12);
    private Font fontSmaller = new Font("Lucida Sans", Font.PLAIN, 10);

    // Dialog panels
    private AxesTitlesPanel axesTitlesPanel = null;
    /**
     * Each dialog panel is a single instance shared by all graphs, so values typed into it remain
     * for the next time the dialog opens, whichever graph opened it.
     */
    private FontPanel fontPanel = null;
    private TicSpacingPanel ticMarksPanel = null;
    private GridSpacingPanel gridSpacingPanel = null;

    // Image type to be exported to file
    // There are three image types to choose from: png (default),
    // gif and jpg
    private String imageType = "png"; // default image type

    // Menu items
    // Export menu items
    private JMenu export = null;
    /**
     * The top-level "Colors" menu; it is built and added only when at least one default color was
     * registered before init().
     */
    private JMenu plotColorSettings = null;

    // === graph settings ===
    private JMenu[] graphSettings = null;
    private JMenu[] plotColor = null;

    // Initialize the list of components
    private ArrayList grapherList = null;
    /**
     * Array form of grapherList, filled by init(); every per-graph array below uses the same index
     * as this array.
     */
    private Grapher2D[] grapher = null;
    /**
     * One chooser serves every export, so it keeps the last directory used between exports.
     */
    private JFileChooser fileChooser = null;

    // This is used for exporting the graph to a file
    private Container container = null;

    // Menu . . . menu items
    private JMenuItem[] exportGraph = null;
    /**
     * The item that exports the whole container rather than a single graph; exportActionEvent
     * tells the two kinds apart by comparing the event source with this item.
     */
    private JMenuItem exportApplet = null;
    private JMenu[] axesStyle = null;
    private JMenu[] xAxisTitleLocation = null;
    private JMenu[] yAxisTitleLocation = null;

    /**
     * Each of these arrays has numGraphers entries; entry i belongs to grapher[i].
     */
    private JMenuItem[] graphBackground = null;
    private JMenuItem[] axesColor = null;
    private JMenuItem[] gridColor = null;
    private JMenuItem[] axesTitles = null;
    private JMenuItem[] axesTitlesFont = null;

    // These are for the color menus
    private JMenuItem[] choosePlotColor = null;
    /**
     * choosePlotColor and defaultPlotColor each have numDefaultColors entries; entry i controls
     * plot color index i.
     */
    private JMenuItem[] defaultPlotColor = null;

    // These are for the tic spacing and grid line spacing
    private JMenuItem[] ticMarksSpacing = null;
    private JMenuItem[] gridSpacing = null;

    // === graph settings ===

    private JRadioButtonMenuItem[] axesNone = null;
    /**
     * One radio item per axes style for each graph; the six items of a graph share
     * axesStyleButtonGroup[i].
     */
    private JRadioButtonMenuItem[] axesCrossed = null;
    private JRadioButtonMenuItem[] axesCrossedAndGrid = null;
    private JRadioButtonMenuItem[] axesBoxed = null;
    private JRadioButtonMenuItem[] axesBoxedAndGrid = null;
    private JRadioButtonMenuItem[] axesCrossedBoxedAndGrid = null;

    /**
     * The seven x-axis title positions for each graph; they share
     * xAxisTitleLocationButtonGroup[i].
     */
    private JRadioButtonMenuItem[] xAxisNone = null;
    private JRadioButtonMenuItem[] xAxisRight = null;
    private JRadioButtonMenuItem[] xAxisRightAbove = null;
    private JRadioButtonMenuItem[] xAxisRightBelow = null;
    private JRadioButtonMenuItem[] xAxisLeft = null;
    private JRadioButtonMenuItem[] xAxisLeftAbove = null;
    private JRadioButtonMenuItem[] xAxisLeftBelow = null;

    /**
     * The seven y-axis title positions for each graph; they share
     * yAxisTitleLocationButtonGroup[i].
     */
    private JRadioButtonMenuItem[] yAxisNone = null;
    private JRadioButtonMenuItem[] yAxisTop = null;
    private JRadioButtonMenuItem[] yAxisTopRight = null;
    private JRadioButtonMenuItem[] yAxisTopLeft = null;
    private JRadioButtonMenuItem[] yAxisBottom = null;
    private JRadioButtonMenuItem[] yAxisBottomLeft = null;
    private JRadioButtonMenuItem[] yAxisBottomRight = null;

    // Number of graphers and default plot colors
    private int numGraphers = 0;
    /**
     * Set from defaultColorList, both on the first addObject call and again in init().
     */
    private int numDefaultColors = 0;

    // Group together a set of radio button items for each export
    // graph control. This means that only one of each set can be
    // selected at a time.

    // Control export settings
    ButtonGroup exportSettingsButtonGroup = null;

    /**
     * One group per graph, so a selection in one graph's menu does not clear the selection in
     * another graph's menu.
     */
    ButtonGroup[] axesStyleButtonGroup = null;
    ButtonGroup[] xAxisTitleLocationButtonGroup = null;
    ButtonGroup[] yAxisTitleLocationButtonGroup = null;

    ButtonGroup[] ticMarksButtonGroup = null;

    /**
     * These three items sit in exportSettingsButtonGroup, so only one export format is selected at
     * a time.
     */
    JRadioButtonMenuItem pngMenuItem = null;
    JRadioButtonMenuItem gifMenuItem = null;
    JRadioButtonMenuItem jpgMenuItem = null;

    /**
     * Collects colors through addDefaultColor until addObject or init() copies them into
     * defaultColor.
     */
    private ArrayList defaultColorList = null;

    // Since not every component has a setForeground method
    // we will have to change the color by using the specific
    // methods that set the color for each component as we
    // cannot assume that the JComponent.setForeground method
    // will exist for every component. Thus the addObject method
    // will add to one of four lists:
    // (1) SpecialComponentList
    //     For components that do not have the regular object methods
    // (2) PlotComponent
    //     Every regular object has a setForeground method
    // (3) PlotStuff objects
    //     These objects have a setPlotColor method
    // (4) PlotStuff arrays
    //     Every element of the array has a setPlotColor method

    private ArrayList[] specialComponentList = null;
    /**
     * Each of these four arrays has one list per default color; list i holds the objects recolored
     * when plot color i changes.
     */
    private ArrayList[] plotColorComponentList = null;
    private ArrayList[] plotColorPlotStuffList = null;
    private ArrayList[] plotColorPlotStuffArrayList = null;

    /**
     * Holds the registered default colors; "Default color" items restore these values, and their
     * count sets the number of color menus.
     */
    private Color[] defaultColor = null;

    /**
     * Graphs are stored in the order added, and that order gives each graph its index in every
     * per-graph menu; graphs added after init() get no menu entries.
     */
    public void add(Grapher2D grapher) {
        grapherList.add(grapher);
    } // End add

    /**
     * All default colors must be added before the first addObject call, because that call fixes
     * the number of per-color lists.
     */
    public void addDefaultColor(Color defaultColor) {
        defaultColorList.add(defaultColor);
    } // End addDefaultColor

    /**
     * whichColor must lie between 0 and the number of default colors minus one, since it indexes
     * the per-color lists directly.
     */
    public void addObject(int whichColor, Object object) {
        // The lists are created lazily on the first call, sized by however many default colors are
        // registered at that moment; later calls reuse them.
        if (plotColorComponentList == null) {
            // Initialize the various lists
            defaultColorList.trimToSize();
            // For example, with three registered colors this creates three sets of four lists,
            // valid for whichColor values 0 to 2.
            numDefaultColors = defaultColorList.size();
            defaultColor = new Color[numDefaultColors];
            defaultColorList.toArray(defaultColor);

            // One list per color in each of the four categories, so one color index can hold
            // objects of mixed kinds.
            specialComponentList = new ArrayList[numDefaultColors];
            plotColorComponentList = new ArrayList[numDefaultColors];
            plotColorPlotStuffList = new ArrayList[numDefaultColors];
            plotColorPlotStuffArrayList = new ArrayList[numDefaultColors];

            // Every slot is filled with an empty list, so updatePlotColors can walk the list of
            // any valid color index without a null check.
            for (int i = 0; i <= numDefaultColors - 1; i++) {
                specialComponentList[i] = new ArrayList();
                plotColorComponentList[i] = new ArrayList();
                plotColorPlotStuffList[i] = new ArrayList();
                plotColorPlotStuffArrayList[i] = new ArrayList();
            } // End for i
        } // End if plotColorComponentList == null
        // SpecialComponent is checked before JComponent, so an object that is both is recolored
        // through updateColor and never through setForeground.
        if (object instanceof SpecialComponent) {
            // We have to do it this way because some components do not have setForeground
            specialComponentList[whichColor].add(object);
        } else if (object instanceof JComponent) {
            // The JComponent.setForeground method will work for this component
            plotColorComponentList[whichColor].add(object);
        } else if (object instanceof PlotStuff) {
            // Single PlotStuff objects are recolored with setPlotColor.
            plotColorPlotStuffList[whichColor].add(object);
        } else if (object instanceof PlotStuff[]) {
            // An array is stored as one entry, and updatePlotColors later recolors each of its
            // elements; an object that matches none of the four types is silently dropped.
            plotColorPlotStuffArrayList[whichColor].add(object);
        } // End if
    } // End addObject

    /**
     * The container is the parent for the color chooser dialogs and the target of the screen shot
     * export, where it is cast to JComponent, so it must be a JComponent for that export.
     */
    public void setContainer(Container container) {
        this.container = container;
    } // End setContainer

    /**
     * Returns whatever setContainer last stored, or null if it was never called.
     */
    public Container getContainer() {
        return this.container;
    } // End getContainer

    // ===================================================================
    // ===================================================================

    // Constructor

    public GrapherMenuBar() {
        // Only the fonts, the file chooser, the dialog panels and the empty registration lists are
        // created here; menus wait for init() because they depend on what has been registered.
        setFont(fontLarger);

        // Initialize JFileChooser
        fileChooser = new JFileChooser();
        // The chooser is created once here and reused by every export.
        fileChooser.setFont(fontMedium);

        // Initialize dialog boxes
        ticMarksPanel = new TicSpacingPanel();
        // The four dialog panels are created up front and kept for the life of the bar, which is
        // why the values entered into them persist.
        gridSpacingPanel = new GridSpacingPanel();
        axesTitlesPanel = new AxesTitlesPanel();
        fontPanel = new FontPanel();

        // Both lists start with capacity 1 and grow as items are registered; init() trims them
        // before copying them to arrays.
        grapherList = new ArrayList(1);
        defaultColorList = new ArrayList(1);

        // The group must exist before initializeExportMenu adds the format items to it.
        exportSettingsButtonGroup = new ButtonGroup();
    } // End constructor

    // ===================================================================
    // ===================================================================

    // initialize axes styling menu for each graph

    private void initializeAxesStyleMenu(final int i) {
        // Builds the "Axes style" submenu for graph i; the per-graph arrays must already be
        // allocated by initializeGraphSettingsMenu.
        axesStyle[i] = new JMenu();
        axesStyle[i].setFont(fontSmaller);
        axesStyle[i].setText("Axes style");

        axesNone[i] = new JRadioButtonMenuItem();
        axesNone[i].setFont(fontSmaller);
        axesNone[i].setText("None");
        // The graph index is stored as the item's name, so axesStyle can recover it; for example
        // graph 2 gets the name "2".
        axesNone[i].setName("" + i);
        // itemStateChanged fires both when an item is selected and when it is deselected, and
        // axesStyle does not check which; ButtonGroup deselects the old item before selecting the
        // new one, so the last call applies the new style.
        axesNone[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        ); // End addItemListener

        // Note that ButtonGroup is a concept that does not involve
        // making graphical representations. It is a way of telling
        // Java that only one of multiple systems involving a
        // series of buttons, can be active at a time.
        axesStyleButtonGroup[i] = new ButtonGroup();
        // The group is created on the first item and every later item of this graph joins it.
        axesStyleButtonGroup[i].add(axesNone[i]);

        axesCrossed[i] = new JRadioButtonMenuItem();
        axesCrossed[i].setFont(fontSmaller);
        axesCrossed[i].setText("Crossed axes");
        axesCrossed[i].setName("" + i);
        axesCrossed[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        ); // End addItemListener
        axesStyleButtonGroup[i].add(axesCrossed[i]);

        axesCrossedAndGrid[i] = new JRadioButtonMenuItem();
        axesCrossedAndGrid[i].setFont(fontSmaller);
        axesCrossedAndGrid[i].setText("Crossed axes and grid");
        // The item is selected before its listener and group are attached, so this default fires
        // no event and sends nothing to the grapher.
        axesCrossedAndGrid[i].setSelected(true); // done by default
        axesCrossedAndGrid[i].setName("" + i);
        axesCrossedAndGrid[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        ); // End addItemListener
        axesStyleButtonGroup[i].add(axesCrossedAndGrid[i]);

        axesBoxed[i] = new JRadioButtonMenuItem();
        axesBoxed[i].setFont(fontSmaller);
        axesBoxed[i].setText("Boxed axes");
        axesBoxed[i].setName("" + i);
        axesBoxed[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        ); // End addItemListener
        axesStyleButtonGroup[i].add(axesBoxed[i]);

        axesBoxedAndGrid[i] = new JRadioButtonMenuItem();
        axesBoxedAndGrid[i].setFont(fontSmaller);
        axesBoxedAndGrid[i].setText("Boxed axes and grid");
        axesBoxedAndGrid[i].setName("" + i);
        axesBoxedAndGrid[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        ); // End addItemListener
        axesStyleButtonGroup[i].add(axesBoxedAndGrid[i]);

        axesCrossedBoxedAndGrid[i] = new JRadioButtonMenuItem();
        axesCrossedBoxedAndGrid[i].setFont(fontSmaller);
        axesCrossedBoxedAndGrid[i].setText("Crossed, boxed axes and grid");
        axesCrossedBoxedAndGrid[i].setName("" + i);
        axesCrossedBoxedAndGrid[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axesStyle(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        ); // End addItemListener
        axesStyleButtonGroup[i].add(axesCrossedBoxedAndGrid[i]);

        // The submenu lists the items in this order, which differs from the order of the style
        // codes used in axesStyle.
        axesStyle[i].add(axesNone[i]);
        axesStyle[i].add(axesCrossed[i]);
        axesStyle[i].add(axesCrossedAndGrid[i]);
        axesStyle[i].add(axesBoxed[i]);
        axesStyle[i].add(axesBoxedAndGrid[i]);
        axesStyle[i].add(axesCrossedBoxedAndGrid[i]);
    } // End initializeAxesStyleMenu


    // ===================================================================
    // ===================================================================

    // initialize export menu

    private void initializeExportMenu() {
        // Builds the Export menu: one item per graph, one item for the whole container, then the
        // three format choices.
        export = new JMenu();
        export.setFont(fontLarger);
        export.setText("Export");
        // One export item per graph, built in grapher order so the item's position in exportGraph
        // equals the graph index.
        exportGraph = new JMenuItem[numGraphers];
        for (int i = 0; i <= numGraphers - 1; i++) {
            exportGraph[i] = new JMenuItem();
            exportGraph[i].setFont(fontSmaller);
            // The graph's component name labels the item when set; otherwise every such item reads
            // "Export graph".
            if (grapher[i].getName() != null) {
                exportGraph[i].setText("Export " + grapher[i].getName());
            } else {
                exportGraph[i].setText("Export graph");
            } // End if
            // All export items share exportActionEvent, which finds the graph by searching
            // exportGraph for the source.
            exportGraph[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            exportActionEvent(evt);
                        } // End actionPerformed
                    } // End new ActionListener
            ); // End addActionListener
            export.add(exportGraph[i]);
        } // End for i
        exportApplet = new JMenuItem();
        exportApplet.setFont(fontSmaller);
        exportApplet.setText("Export screen shot of applet");
        // The screen shot item uses the same handler; the handler checks for this item first.
        exportApplet.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        exportActionEvent(evt);
                    } // End actionPerformed
                } // End new ActionListener
        ); // End addActionListener
        export.add(exportApplet);

        // === export options ===
        pngMenuItem = new JRadioButtonMenuItem();
        pngMenuItem.setFont(fontSmaller);
        // PNG is selected first and is the first item added to the group, so it becomes the
        // group's selection.
        pngMenuItem.setSelected(true);
        pngMenuItem.setText("Export as .png");
        pngMenuItem.addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        exportSettingsItemStateChanged(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        );

        export.add(pngMenuItem);
        // The group is filled in the order png, gif, jpg, which decides which selection survives
        // below.
        exportSettingsButtonGroup.add(pngMenuItem);

        gifMenuItem = new JRadioButtonMenuItem();
        gifMenuItem.setFont(fontSmaller);
        // This selection happens before the group add at the end of this block; when
        // ButtonGroup.add receives a selected button while it already has a selection, it
        // deselects the new button, firing its listener and setting imageType to "gif".
        gifMenuItem.setSelected(true);
        gifMenuItem.setText("Export as .gif");
        gifMenuItem.addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        exportSettingsItemStateChanged(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        );
        export.add(gifMenuItem);
        // Joining the group deselects this item, because png is already the group's selection.
        exportSettingsButtonGroup.add(gifMenuItem);

        jpgMenuItem = new JRadioButtonMenuItem();
        jpgMenuItem.setFont(fontSmaller);
        // The same happens here: joining the group deselects jpg and its listener leaves imageType
        // at "jpg", which init() corrects afterward.
        jpgMenuItem.setSelected(true);
        jpgMenuItem.setText("Export as .jpg");
        jpgMenuItem.addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        exportSettingsItemStateChanged(evt);
                    } // End itemStateChanged
                } // End new ItemListener
        );
        export.add(jpgMenuItem);
        // After this line png is the only selected item of the three.
        exportSettingsButtonGroup.add(jpgMenuItem);
        // === end export options ===

    } // End initializeExportMenu

    // ===================================================================
    // ===================================================================

    // initialize App

    public void init() {
        // Here we turn the ArrayList variables into arrays
        // for easier control
        grapherList.trimToSize();
        // From here on the graph count is fixed; indexes stored as menu item names refer to this
        // array.
        numGraphers = grapherList.size();
        grapher = new Grapher2D[numGraphers];
        grapherList.toArray(grapher);

        // The colors are copied again here, so colors added after the last addObject call still
        // get a Colors menu entry, though addObject's lists keep their earlier size.
        defaultColorList.trimToSize();
        numDefaultColors = defaultColorList.size();
        defaultColor = new Color[numDefaultColors];
        defaultColorList.toArray(defaultColor);

        // ========== Set up the menu bar ==========

        // === exports ===
        initializeExportMenu(); // Initialize export menu
        // Export is added first, so it is the leftmost menu on the bar.
        add(export);
        // Building the export menu leaves imageType at "jpg" through the deselection events of the
        // gif and jpg items, so it is reset here to match the selected png item.
        imageType = "png"; // Default image export type

        // Now initialize the graph  and color settings menus
        if (numGraphers > 0 && generateGraphSettingsMenu) {
            // This runs only if setGenerateGraphSettingsMenu(false) was not called before init();
            // each graph's settings menu then follows Export in grapher order.
            initializeGraphSettingsMenu();
            for (int i = 0; i <= numGraphers - 1; i++) {
                add(graphSettings[i]);
            }
        } // End if

        // With no default colors registered, no Colors menu is built and plotColor and
        // choosePlotColor stay null.
        if (numDefaultColors > 0) {
            initializeColorSettingsMenu();
            add(plotColorSettings);
        } // End initialize
    } // End init

    // ===================================================================
    // ===================================================================

    // Build the menu structure for the applet
    //
    // First, we need to initialize the menu
    //
    // Second, attach menu items to it
    //
    // Third, attach action listeners to the menu items as
    // necessary.

    private void initializeGraphSettingsMenu() {
        // Declare objects for graph settings
        graphSettings = new JMenu[numGraphers];
        // Every per-graph array is allocated before the loop, because the helper methods fill
        // entry i of these arrays.
        axesStyle = new JMenu[numGraphers];
        xAxisTitleLocation = new JMenu[numGraphers];
        yAxisTitleLocation = new JMenu[numGraphers];

        graphBackground = new JMenuItem[numGraphers];
        // A fresh group per graph keeps each graph's axes style selection separate.
        axesStyleButtonGroup = new ButtonGroup[numGraphers];
        ticMarksButtonGroup = new ButtonGroup[numGraphers];

        axesNone = new JRadioButtonMenuItem[numGraphers];
        axesCrossed = new JRadioButtonMenuItem[numGraphers];
        axesCrossedAndGrid = new JRadioButtonMenuItem[numGraphers];
        axesBoxed = new JRadioButtonMenuItem[numGraphers];
        axesBoxedAndGrid = new JRadioButtonMenuItem[numGraphers];
        axesCrossedBoxedAndGrid = new JRadioButtonMenuItem[numGraphers];

        axesColor = new JMenuItem[numGraphers];
        gridColor = new JMenuItem[numGraphers];
        axesTitles = new JMenuItem[numGraphers];

        xAxisNone = new JRadioButtonMenuItem[numGraphers];
        xAxisRight = new JRadioButtonMenuItem[numGraphers];
        xAxisRightAbove = new JRadioButtonMenuItem[numGraphers];
        xAxisRightBelow = new JRadioButtonMenuItem[numGraphers];
        xAxisLeft = new JRadioButtonMenuItem[numGraphers];
        xAxisLeftAbove = new JRadioButtonMenuItem[numGraphers];
        xAxisLeftBelow = new JRadioButtonMenuItem[numGraphers];
        xAxisTitleLocationButtonGroup = new ButtonGroup[numGraphers];

        yAxisNone = new JRadioButtonMenuItem[numGraphers];
        yAxisTop = new JRadioButtonMenuItem[numGraphers];
        yAxisTopRight = new JRadioButtonMenuItem[numGraphers];
        yAxisTopLeft = new JRadioButtonMenuItem[numGraphers];
        yAxisBottom = new JRadioButtonMenuItem[numGraphers];
        yAxisBottomRight = new JRadioButtonMenuItem[numGraphers];
        yAxisBottomLeft = new JRadioButtonMenuItem[numGraphers];
        yAxisTitleLocationButtonGroup = new ButtonGroup[numGraphers];

        axesTitlesFont = new JMenuItem[numGraphers];

        ticMarksSpacing = new JMenuItem[numGraphers];
        gridSpacing = new JMenuItem[numGraphers];

        // Each pass builds every item for graph i, names it with i, wires it to its handler, and
        // then adds it to graphSettings[i].
        for (int i = 0; i <= numGraphers - 1; i++) {
            graphSettings[i] = new JMenu();
            graphSettings[i].setFont(fontLarger);
            // The menu title is the graph's name followed by " settings", or "Graph settings" when
            // the graph has no name.
            if (grapher[i].getName() != null) {
                graphSettings[i].setText(grapher[i].getName() + " settings");
            } else {
                graphSettings[i].setText("Graph settings");
            } // End if

            // This must run after the arrays above are allocated, since it writes axesStyle[i] and
            // the six style items of graph i.
            initializeAxesStyleMenu(i); // Initialize axes style menu

            // === graph settings ===
            graphBackground[i] = new JMenuItem();
            graphBackground[i].setFont(fontSmaller);
            graphBackground[i].setText("Background color");
            // Each item's name holds the graph index as a string, which its handler parses with
            // Integer.parseInt.
            graphBackground[i].setName("" + i);
            graphBackground[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            setGrapherBackground(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener

            axesColor[i] = new JMenuItem();
            axesColor[i].setFont(fontSmaller);
            axesColor[i].setText("Axes color");
            axesColor[i].setName("" + i);
            axesColor[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            setAxesColor(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener

            gridColor[i] = new JMenuItem();
            gridColor[i].setFont(fontSmaller);
            gridColor[i].setText("Grid color");
            gridColor[i].setName("" + i);
            gridColor[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            setGridColor(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener

            axesTitles[i] = new JMenuItem();
            axesTitles[i].setFont(fontSmaller);
            axesTitles[i].setText("Axes titles");
            axesTitles[i].setName("" + i);
            axesTitles[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            axesTitles(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener

            // These two calls create xAxisTitleLocation[i] and yAxisTitleLocation[i], which must
            // exist before they are added to the menu below.
            initializeXAxisTitleLocationMenu(i);
            initializeYAxisTitleLocationMenu(i);

            axesTitlesFont[i] = new JMenuItem();
            axesTitlesFont[i].setFont(fontSmaller);
            axesTitlesFont[i].setText("Axes title font");
            axesTitlesFont[i].setName("" + i);
            axesTitlesFont[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            chooseAxesTitleFonts(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener

            ticMarksSpacing[i] = new JMenuItem();
            ticMarksSpacing[i].setFont(fontSmaller);
            ticMarksSpacing[i].setText("Tic marks spacing");
            ticMarksSpacing[i].setName("" + i);
            ticMarksSpacing[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            ticMarks(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener

            gridSpacing[i] = new JMenuItem();
            gridSpacing[i].setFont(fontSmaller);
            gridSpacing[i].setText("Grid spacing");
            gridSpacing[i].setName("" + i);
            gridSpacing[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            gridSpacing(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener

            // Items are added in this order: background, axes style, axes color, axes titles,
            // title font, title locations, tic spacing, grid color, grid spacing.
            graphSettings[i].add(graphBackground[i]);
            graphSettings[i].add(axesStyle[i]); // -
            graphSettings[i].add(axesColor[i]);
            graphSettings[i].add(axesTitles[i]);
            graphSettings[i].add(axesTitlesFont[i]); // -

            graphSettings[i].add(xAxisTitleLocation[i]);
            graphSettings[i].add(yAxisTitleLocation[i]); // -

            graphSettings[i].add(ticMarksSpacing[i]); // -
            graphSettings[i].add(gridColor[i]);
            graphSettings[i].add(gridSpacing[i]); // -
        } // End of for i
    } // End of initializeGraphSettingsMenu

    // ===================================================================
    // ===================================================================

    // initialize colors settings menu

    private void initializeColorSettingsMenu() {
        // Declare color settings menu and menu items
        plotColorSettings = new JMenu();
        // Builds the "Colors" menu with one submenu per default color, each holding a "Choose
        // color" item and a "Default color" item.
        plotColorSettings.setFont(fontLarger);
        plotColorSettings.setText("Colors");

        // Now set the color settings for each plot color
        plotColor = new JMenu[numDefaultColors];
        // Both item arrays have one entry per default color, indexed like defaultColor.
        choosePlotColor = new JMenuItem[numDefaultColors];
        defaultPlotColor = new JMenuItem[numDefaultColors];

        // Color index i is shown as "Set color i+1", so color 0 appears as "Set color 1".
        for (int i = 0; i <= numDefaultColors - 1; i++) {
            plotColor[i] = new JMenu();
            plotColor[i].setFont(fontSmaller);
            // The submenu text is drawn in the color it controls, and updatePlotColors recolors it
            // when the color changes.
            plotColor[i].setForeground(defaultColor[i]);
            plotColor[i].setText("Set color " + (i + 1));

            choosePlotColor[i] = new JMenuItem();
            choosePlotColor[i].setFont(fontSmaller);
            choosePlotColor[i].setText("Choose color");
            // The color index is stored as the name so updatePlotColors knows which color to
            // change.
            choosePlotColor[i].setName("" + i);
            // This item's foreground also records the current color, which the chooser shows as
            // its starting color.
            choosePlotColor[i].setForeground(defaultColor[i]);
            choosePlotColor[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            // Both items of a color submenu share one handler, which tells them
                            // apart by comparing the source with choosePlotColor.
                            updatePlotColors(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener
            plotColor[i].add(choosePlotColor[i]);

            defaultPlotColor[i] = new JMenuItem();
            defaultPlotColor[i].setFont(fontSmaller);
            defaultPlotColor[i].setText("Default color");
            defaultPlotColor[i].setName("" + i);
            // The default item is drawn in the default color; its foreground is not changed later.
            defaultPlotColor[i].setForeground(defaultColor[i]);
            defaultPlotColor[i].addActionListener(
                    new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent evt) {
                            updatePlotColors(evt);
                        } // End of actionPerformed
                    } // End of new ActionListener
            ); // End of addActionListener
            plotColor[i].add(defaultPlotColor[i]);
            plotColorSettings.add(plotColor[i]);
        } // End for i
    } // End initializeColorSettingsMenu

    // ===================================================================
    // ===================================================================

    // initialize x axis menu item location for each graph

    private void initializeXAxisTitleLocationMenu(int i) {
        // Builds the x-axis title location submenu for graph i; the arrays must already be
        // allocated.
        xAxisTitleLocation[i] = new JMenu();
        xAxisTitleLocation[i].setFont(fontSmaller);
        xAxisTitleLocation[i].setText("x-axis title location");

        xAxisNone[i] = new JRadioButtonMenuItem();
        xAxisNone[i].setFont(fontSmaller);
        xAxisNone[i].setText("None");
        // The graph index is stored as the name, as for every per-graph item.
        xAxisNone[i].setName("" + i);

        // The group is created with the first item, and the remaining six x items join it.
        xAxisTitleLocationButtonGroup[i] = new ButtonGroup();
        xAxisTitleLocationButtonGroup[i].add(xAxisNone[i]);

        // The shared handler axisTitleLocation serves both the x and y title menus.
        xAxisNone[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        xAxisTitleLocation[i].add(xAxisNone[i]);

        xAxisRight[i] = new JRadioButtonMenuItem();
        xAxisRight[i].setFont(fontSmaller);
        xAxisRight[i].setText("Right");
        // The default is set before the group and listener are attached, so no event fires and the
        // grapher keeps whatever location it already had.
        xAxisRight[i].setSelected(true); // Done by default
        xAxisRight[i].setName("" + i);
        // Joining the group after being selected makes this item the group's selection, since the
        // group has none yet.
        xAxisTitleLocationButtonGroup[i].add(xAxisRight[i]);
        xAxisRight[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        xAxisTitleLocation[i].add(xAxisRight[i]);

        xAxisRightAbove[i] = new JRadioButtonMenuItem();
        xAxisRightAbove[i].setFont(fontSmaller);
        xAxisRightAbove[i].setText("Right and above");
        xAxisRightAbove[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisRightAbove[i]);
        xAxisRightAbove[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        xAxisTitleLocation[i].add(xAxisRightAbove[i]);

        xAxisRightBelow[i] = new JRadioButtonMenuItem();
        xAxisRightBelow[i].setFont(fontSmaller);
        xAxisRightBelow[i].setText("Right and below");
        xAxisRightBelow[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisRightBelow[i]);
        xAxisRightBelow[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        xAxisTitleLocation[i].add(xAxisRightBelow[i]);

        xAxisLeft[i] = new JRadioButtonMenuItem();
        xAxisLeft[i].setFont(fontSmaller);
        xAxisLeft[i].setText("Left");
        xAxisLeft[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisLeft[i]);
        xAxisLeft[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        xAxisTitleLocation[i].add(xAxisLeft[i]);

        xAxisLeftAbove[i] = new JRadioButtonMenuItem();
        xAxisLeftAbove[i].setFont(fontSmaller);
        xAxisLeftAbove[i].setText("Left and above");
        xAxisLeftAbove[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisLeftAbove[i]);
        xAxisLeftAbove[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        xAxisTitleLocation[i].add(xAxisLeftAbove[i]);

        xAxisLeftBelow[i] = new JRadioButtonMenuItem();
        xAxisLeftBelow[i].setFont(fontSmaller);
        xAxisLeftBelow[i].setText("Left and below");
        xAxisLeftBelow[i].setName("" + i);
        xAxisTitleLocationButtonGroup[i].add(xAxisLeftBelow[i]);
        xAxisLeftBelow[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        xAxisTitleLocation[i].add(xAxisLeftBelow[i]);

    } // End initializeXAxisTitleLocationMenu

    // ===================================================================
    // ===================================================================

    // initialize y axis menu item location for each graph

    private void initializeYAxisTitleLocationMenu(int i) {
        // Builds the y-axis title location submenu for graph i, in the same way as the x-axis
        // submenu.
        yAxisTitleLocation[i] = new JMenu();
        yAxisTitleLocation[i].setFont(fontSmaller);
        yAxisTitleLocation[i].setText("y-axis title location");

        yAxisNone[i] = new JRadioButtonMenuItem();
        yAxisNone[i].setFont(fontSmaller);
        yAxisNone[i].setText("None");
        yAxisNone[i].setName("" + i);
        // A separate group per graph, so the y choice of one graph does not affect another graph.
        yAxisTitleLocationButtonGroup[i] = new ButtonGroup();
        yAxisTitleLocationButtonGroup[i].add(yAxisNone[i]);

        yAxisNone[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        yAxisTitleLocation[i].add(yAxisNone[i]);

        yAxisTop[i] = new JRadioButtonMenuItem();
        yAxisTop[i].setFont(fontSmaller);
        yAxisTop[i].setText("Top");
        // As with the x menu, this default is set before any listener is attached and sends
        // nothing to the grapher.
        yAxisTop[i].setSelected(true); // Done by default
        yAxisTop[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisTop[i]);
        yAxisTop[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        yAxisTitleLocation[i].add(yAxisTop[i]);

        yAxisTopRight[i] = new JRadioButtonMenuItem();
        yAxisTopRight[i].setFont(fontSmaller);
        yAxisTopRight[i].setText("Top and right");
        yAxisTopRight[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisTopRight[i]);
        yAxisTopRight[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        yAxisTitleLocation[i].add(yAxisTopRight[i]);

        yAxisTopLeft[i] = new JRadioButtonMenuItem();
        yAxisTopLeft[i].setFont(fontSmaller);
        yAxisTopLeft[i].setText("Top and left");
        yAxisTopLeft[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisTopLeft[i]);
        yAxisTopLeft[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        yAxisTitleLocation[i].add(yAxisTopLeft[i]);

        yAxisBottom[i] = new JRadioButtonMenuItem();
        yAxisBottom[i].setFont(fontSmaller);
        yAxisBottom[i].setText("Bottom");
        yAxisBottom[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisBottom[i]);
        yAxisBottom[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        yAxisTitleLocation[i].add(yAxisBottom[i]);

        yAxisBottomRight[i] = new JRadioButtonMenuItem();
        yAxisBottomRight[i].setFont(fontSmaller);
        yAxisBottomRight[i].setText("Bottom and right");
        yAxisBottomRight[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisBottomRight[i]);
        yAxisBottomRight[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        yAxisTitleLocation[i].add(yAxisBottomRight[i]);

        yAxisBottomLeft[i] = new JRadioButtonMenuItem();
        yAxisBottomLeft[i].setFont(fontSmaller);
        yAxisBottomLeft[i].setText("Bottom and left");
        yAxisBottomLeft[i].setName("" + i);
        yAxisTitleLocationButtonGroup[i].add(yAxisBottomLeft[i]);
        yAxisBottomLeft[i].addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent evt) {
                        axisTitleLocation(evt);
                    }
                }
        );
        yAxisTitleLocation[i].add(yAxisBottomLeft[i]);
    } // End initializeYAxisTitleLocationMenu

    // ===================================================================
    // ===================================================================

    // Update the plot colors for components
    private void updatePlotColors(ActionEvent evt) {
        // The color index comes from the item's name, which initializeColorSettingsMenu set to the
        // loop index.
        int whichColor = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        Color currentColor = null;

        // The chooser opens on the item's current foreground, which holds the last applied color;
        // canceling the chooser returns null.
        if (evt.getSource() == choosePlotColor[whichColor]) {
            Color chooserColor;
            chooserColor = JColorChooser.showDialog(
                    container, "Choose plot color " + (whichColor + 1), choosePlotColor[whichColor].getForeground());
            currentColor = chooserColor;
        } else {
            // The "Default color" item restores the color registered with addDefaultColor at this
            // index.
            currentColor = defaultColor[whichColor];
        } // End if
        // A null color means the chooser was canceled, and nothing changes.
        if (currentColor != null) {
            // Update the plot colors
            // namely, for the special components
            if (specialComponentList != null) {
                // Each list is null only if addObject was never called; otherwise every valid
                // index has a list, possibly empty.
                for (int i = 0; i <= specialComponentList[whichColor].size() - 1; i++) {
                    ((SpecialComponent) specialComponentList[whichColor].get(i)).updateColor(currentColor);
                }  // End for i
            }  // End outer if

            if (plotColorComponentList != null) {
                // Plain components are recolored through their foreground color.
                for (int i = 0; i <= plotColorComponentList[whichColor].size() - 1; i++) {
                    ((JComponent) plotColorComponentList[whichColor].get(i)).setForeground(currentColor);
                }  // End for i
            }  // End outer if

            if (plotColorPlotStuffList != null) {
                // Each registered PlotStuff object gets the new color through setPlotColor.
                for (int i = 0; i <= plotColorPlotStuffList[whichColor].size() - 1; i++) {
                    ((PlotStuff) plotColorPlotStuffList[whichColor].get(i)).setPlotColor(currentColor);
                }  // End for i
            }  // End outer if

            // Each entry of this list is an array of PlotStuff objects,
            // so every element of the array gets the new color
            if (plotColorPlotStuffArrayList != null) {
                // Null array entries are skipped; each non-null array has every one of its
                // elements recolored.
                if (plotColorPlotStuffArrayList[whichColor] != null) {
                    for (int i = 0; i <= plotColorPlotStuffArrayList[whichColor].size() - 1; i++) {
                        if (plotColorPlotStuffArrayList[whichColor].get(i) != null) {
                            for (int j = 0; j <= ((PlotStuff[]) plotColorPlotStuffArrayList[whichColor].get(i)).length - 1; j++) {
                                ((PlotStuff[]) plotColorPlotStuffArrayList[whichColor].get(i))[j].setPlotColor(currentColor);
                            }  // End for j
                        }  // End if plotColorPlotStuffArrayList[whichColor].get(i) != null

                    }  // End for i
                }  // End outer if
            }  // End outer if

            // Update this so the main program knows the color has
            // changed. setColorChange receives the index of the
            // changed plot color and notifies the listeners.

            setNewColor(currentColor);
            // newColor is set before the event fires, so a listener reacting to colorChange can
            // read the new color with getNewColor.
            setColorChange(whichColor);

            // The chooser item's foreground stores the new color, so the next chooser opens on it,
            // and the submenu text shows it.
            choosePlotColor[whichColor].setForeground(currentColor);
            plotColor[whichColor].setForeground(currentColor);

            // Update the graphs
            for (int i = 0; i <= numGraphers - 1; i++) {
                // Every graph is redrawn, not only those holding objects of this color.
                grapher[i].plotData();
            }  // End for
        }  // End outer if "currentColor"
    } // End updatePlotColors

    // ===================================================================
    // ===================================================================

    // What type of file do we want the application graphs export to?

    private void exportSettingsItemStateChanged(ItemEvent evt) {
        // The handler ignores whether the event is a selection or a deselection; the group
        // deselects the old item first, so the newly selected item's event comes last and sets the
        // final type.
        if (evt.getSource() == pngMenuItem) {
            imageType = "png";
        } else if (evt.getSource() == gifMenuItem) {
            imageType = "gif";
        } else if (evt.getSource() == jpgMenuItem) {
            imageType = "jpg";
        } // End if else if else if
    } // End exportSettingsItemStateChanged

    // ===================================================================
    // ===================================================================

    // export component (Include whole screen option, or graph only option)

    private void exportActionEvent(ActionEvent evt) {
        // component ends up as either the whole container or one graph, and is the component that
        // gets exported.
        JComponent component = null;
        int counter = 0;

        // The screen shot item is checked first; any other source must be one of the exportGraph
        // items.
        if (evt.getSource() == exportApplet) {
            component = (JComponent) container; // This is a screen shot of the applet
        } else {
            while (evt.getSource() != exportGraph[counter]) counter = counter + 1;
            // counter stops at the index whose item fired the event, which is the same index as
            // the graph to export.
            component = grapher[counter];
        } // End if

        // The save dialog is parented to the menu bar; ERROR_OPTION matches neither branch below,
        // so it also exports nothing.
        int result = fileChooser.showSaveDialog(this);
        // Canceling the dialog returns without writing anything.
        if (result == JFileChooser.CANCEL_OPTION) return;
        else if (result == JFileChooser.APPROVE_OPTION) {
            // In this case, we have to modify the filename before passing it to exportToFile,
            // namely appending the extension.

            File targetFile = new File(fileChooser.getSelectedFile().getPath() + "." + imageType);
            // The extension is always appended to the chosen path, so "results" becomes
            // "results.png" and "results.png" becomes "results.png.png"; exportToFile builds the
            // same name from the same path.
            if (targetFile.exists()) {
                int overwrite = JOptionPane.showConfirmDialog(
                        null, "Overwrite existing file?", "Confirm Overwrite", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                // Anything other than OK, including closing the confirmation dialog, keeps the
                // existing file.
                if (overwrite != JOptionPane.OK_OPTION) return;
            }  // End if

            // The raw path is passed rather than targetFile, because exportToFile appends the
            // extension itself.
            exportToFile(fileChooser.getSelectedFile().getPath(), component, imageType);
        }  // End if else
    } // End exportActionEvent

    // ===================================================================
    // exportToFile

    private static void exportToFile(String fileName, JComponent component, String ext) {
        // The extension is used both for the file name and as the ImageIO format name.
        File file = new File(fileName + "." + ext);
        // The image matches the component's current on-screen size; BufferedImage throws if either
        // dimension is zero.
        BufferedImage bi = new BufferedImage(
                component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Note not setting alpha so that the default is not translucent (!)
        Graphics2D g2 = (Graphics2D) bi.getGraphics();

        // print paints the component and its children into the image, so the export shows what is
        // drawn on screen.
        component.print(g2);
        // A write failure is reported to the console and in an error dialog rather than being
        // passed to the caller.
        try {
            ImageIO.write(bi, ext, file);
        } catch (IOException e) {
            // The message includes the full file path and the exception text.
            String message = "Write error for " + file.getPath() + ": " + e.getMessage();
            System.out.println(message);
            JOptionPane.showMessageDialog(null, message, "Export", JOptionPane.ERROR_MESSAGE);
        }  // End try
    } // End exportToFile

    // ===================================================================
    // ===================================================================

    // Set the axes style of the selected graph

    private void axesStyle(ItemEvent evt) {
        // The graph index is parsed from the source's name, so every axes style item must have had
        // its name set in initializeAxesStyleMenu.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // The items map to style codes as follows: None 0, Crossed 1, Crossed and grid 4, Boxed 2,
        // Boxed and grid 5, Crossed, boxed and grid 6.
        if (evt.getSource() == axesNone[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(0);
        } else if (evt.getSource() == axesCrossed[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(1);
        } else if (evt.getSource() == axesCrossedAndGrid[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(4);
        } else if (evt.getSource() == axesBoxed[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(2);
        } else if (evt.getSource() == axesBoxedAndGrid[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(5);
        } else if (evt.getSource() == axesCrossedBoxedAndGrid[whichGrapher]) {
            grapher[whichGrapher].setAxesStyle(6);
        } // End if elseif elseif elseif
        // The redraw runs on every event, including deselections, so one change of style redraws
        // the graph twice.
        grapher[whichGrapher].plotData();
    } // End axesStyle

    // ===================================================================
    // ===================================================================

    // set background color for graph

    private void setGrapherBackground(ActionEvent evt) {
        // Opens a color chooser starting from the graph's current background and applies the
        // choice if the user confirms.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // A null result means the dialog was canceled.
        Color chooserColor = JColorChooser.showDialog(
                container, "Choose Background Color", grapher[whichGrapher].getBackground());
        if (chooserColor != null) {
            // The background is stored on the grapher first, and reColorBackground and plotData
            // are called only after that.
            grapher[whichGrapher].setBackground(chooserColor);
            // Update the color
            grapher[whichGrapher].reColorBackground();
            grapher[whichGrapher].plotData();
        }  // End if
    } // End setGrapherBackground

    // ===================================================================
    // ===================================================================

    // set axes color for graph

    private void setAxesColor(ActionEvent evt) {
        // Opens a chooser starting from the graph's current axes color; cancel leaves it
        // unchanged.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        Color chooserColor = JColorChooser.showDialog(
                container, "Choose Axes Color", grapher[whichGrapher].getAxesColor());
        if (chooserColor != null) {
            grapher[whichGrapher].setAxesColor(chooserColor);
            grapher[whichGrapher].plotData();
        } // End if
    } // End SetAxesColor

    // ===================================================================
    // ===================================================================

    // set grid color for graph

    private void setGridColor(ActionEvent evt) {
        // Opens a chooser starting from the graph's current grid color; cancel leaves it
        // unchanged.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        Color chooserColor = JColorChooser.showDialog(
                container, "Choose Grid Color", grapher[whichGrapher].getGridColor());
        if (chooserColor != null) {
            grapher[whichGrapher].setGridColor(chooserColor);
            grapher[whichGrapher].plotData();
        } // End if
    } // End setGridColor

    // ===================================================================
    // ===================================================================

    // Change axes titles

    private void axesTitles(ActionEvent evt) {
        // One axesTitlesPanel serves every graph, so the fields show the last entered titles
        // rather than this graph's current titles.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());

        // showOptionDialog returns the index of the pressed button, so Ok is 0, Default is 1,
        // Cancel is 2, and closing the window gives -1.
        Object[] options =
                {"Ok", "Default", "Cancel"};
        int response = JOptionPane.showOptionDialog(null,
                axesTitlesPanel,
                "Set axes titles",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                options,
                options[0]);

        // Index 0, "Ok", equals YES_OPTION and applies the typed titles.
        if (response == JOptionPane.YES_OPTION) {
            // Update the x- and y-axis titles
            grapher[whichGrapher].setXAxisTitle(axesTitlesPanel.getXAxisTitleField().getText());
            grapher[whichGrapher].setYAxisTitle(axesTitlesPanel.getYAxisTitleField().getText());
            grapher[whichGrapher].plotData();
        } else if (response == JOptionPane.NO_OPTION) {
            // Reset the x- and y-axis titles
            axesTitlesPanel.getXAxisTitleField().setText(axesTitlesPanel.getDefaultXAxisTitle());
            axesTitlesPanel.getYAxisTitleField().setText(axesTitlesPanel.getDefaultYAxisTitle());
            // Index 1, "Default", equals NO_OPTION; the panel's fields are refilled with the
            // default titles so they match what the graph now shows.
            grapher[whichGrapher].setXAxisTitle(axesTitlesPanel.getDefaultXAxisTitle());
            grapher[whichGrapher].setYAxisTitle(axesTitlesPanel.getDefaultYAxisTitle());
            grapher[whichGrapher].plotData();
        } // End if elseif
    } // End axesTitles

    // ===================================================================
    // ===================================================================

    // Change axis title location

    private void axisTitleLocation(ItemEvent evt) {
        // One handler serves both title menus; the x chain and the y chain are checked in turn,
        // and a source matches at most one of them.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // x location codes: None 0, Right 10, Right and above 11, Right and below 12, Left 13,
        // Left and above 14, Left and below 15.
        if (evt.getSource() == xAxisNone[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(0);
        } else if (evt.getSource() == xAxisRight[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(10);
        } else if (evt.getSource() == xAxisRightAbove[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(11);
        } else if (evt.getSource() == xAxisRightBelow[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(12);
        } else if (evt.getSource() == xAxisLeft[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(13);
        } else if (evt.getSource() == xAxisLeftAbove[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(14);
        } else if (evt.getSource() == xAxisLeftBelow[whichGrapher]) {
            grapher[whichGrapher].setXAxisTitleLocation(15);
        } // End if elseif elseif elseif

        // y location codes: None 0, Top 20, Top and right 21, Top and left 22, Bottom 23, Bottom
        // and right 24, Bottom and left 25.
        if (evt.getSource() == yAxisNone[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(0);
        } else if (evt.getSource() == yAxisTop[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(20);
        } else if (evt.getSource() == yAxisTopRight[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(21);
        } else if (evt.getSource() == yAxisTopLeft[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(22);
        } else if (evt.getSource() == yAxisBottom[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(23);
        } else if (evt.getSource() == yAxisBottomRight[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(24);
        } else if (evt.getSource() == yAxisBottomLeft[whichGrapher]) {
            grapher[whichGrapher].setYAxisTitleLocation(25);
        } // End if elseif elseif elseif
        // The graph is redrawn on both the deselect and the select event of a change.
        grapher[whichGrapher].plotData();
    } // End axisTitleLocation

    // ===================================================================
    // ===================================================================

    // Change x and y-axis label fonts

    private void chooseAxesTitleFonts(ActionEvent evt) {
        // Lets the user pick one font for both axis titles, starting from the graph's current
        // x-axis title font.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        int response;
        int fontSize = 0;

        Font titleFont = null;

        // The panel is loaded from the x-axis title font only, even though the result is applied
        // to both axes.
        fontPanel.setCurrentFont(grapher[whichGrapher].getXAxisTitleFont());
        // OK_CANCEL_OPTION returns OK_OPTION only for the OK button; Cancel and closing the dialog
        // change nothing.
        response = JOptionPane.showConfirmDialog(null, fontPanel, "Choose font", JOptionPane.OK_CANCEL_OPTION);

        if (response == JOptionPane.OK_OPTION) {
            // An error in the size field reopens the dialog through a recursive call, which
            // repeats until the size is valid or the user cancels.
            if (fontPanel.getFontSizeField().hasError()) {
                chooseAxesTitleFonts(evt);
            } else {
                // The panel's background is cleared only on the success path, before its values
                // are read.
                fontPanel.clearBackground();

                // The size comes from the size field, and family and style come from the panel's
                // font.
                fontSize = fontPanel.getFontSizeField().getIntVal();
                titleFont = fontPanel.getFont();
                // When the field's size differs from the panel font's size, a new font is built;
                // for example a 12-point font with 14 in the field gives the same family and style
                // at 14 points.
                if (fontSize == titleFont.getSize()) {
                    grapher[whichGrapher].setXAxisTitleFont(titleFont);
                    grapher[whichGrapher].setYAxisTitleFont(titleFont);
                } else {
                    grapher[whichGrapher].setXAxisTitleFont(new Font(titleFont.getFamily(), titleFont.getStyle(), fontSize));
                    grapher[whichGrapher].setYAxisTitleFont(new Font(titleFont.getFamily(), titleFont.getStyle(), fontSize));
                }  // End if else
                grapher[whichGrapher].plotData();
            } // End if field has error
        } // End if "OK"
    } // End chooseAxesTitleFonts

    // ===================================================================
    // ===================================================================

    // Set tic marks spacing

    private void ticMarks(ActionEvent evt) {
        // The shared ticMarksPanel is not loaded from this graph, so it shows the last values
        // entered for any graph.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // Only OK_OPTION applies values; Cancel or closing the dialog leaves the graph unchanged.
        int response = JOptionPane.showConfirmDialog(null, ticMarksPanel, "Tic marks spacing", JOptionPane.OK_CANCEL_OPTION);

        if (response == JOptionPane.OK_OPTION) {
            // If either field has an error, the dialog opens again through a recursive call, so
            // each retry adds a stack frame until input is valid or canceled.
            if (ticMarksPanel.getXTicSpacingField().hasError() || ticMarksPanel.getYTicSpacingField().hasError()) {
                // Redraw the tic marks panel
                ticMarks(evt);
            } else {
                // Both spacings are read as doubles from the fields and applied together.
                grapher[whichGrapher].setXTicSpacing(ticMarksPanel.getXTicSpacingField().getDoubleVal());
                grapher[whichGrapher].setYTicSpacing(ticMarksPanel.getYTicSpacingField().getDoubleVal());
                // The panel's background is cleared only after valid values have been applied.
                ticMarksPanel.clearBackground();
                grapher[whichGrapher].plotData();
            }  // End if else request to redraw
        }  // End if "ok"
    } // End ticMarks

    // ===================================================================
    // ===================================================================

    // set grid spacing

    private void gridSpacing(ActionEvent evt) {
        // Uses the shared gridSpacingPanel, which likewise keeps the last values entered for any
        // graph.
        int whichGrapher = Integer.parseInt(((JMenuItem) evt.getSource()).getName());
        // Only OK_OPTION applies values.
        int response = JOptionPane.showConfirmDialog(null, gridSpacingPanel, "Grid spacing", JOptionPane.OK_CANCEL_OPTION);

        if (response == JOptionPane.OK_OPTION) {
            // An error in either field reopens the dialog recursively, as ticMarks does.
            if (gridSpacingPanel.getXGridSpacingField().hasError() || gridSpacingPanel.getYGridSpacingField().hasError()) {
                gridSpacing(evt);
            } else {
                // The x and y grid spacings are applied together as doubles.
                grapher[whichGrapher].setXGridSpacing(gridSpacingPanel.getXGridSpacingField().getDoubleVal());
                grapher[whichGrapher].setYGridSpacing(gridSpacingPanel.getYGridSpacingField().getDoubleVal());
                // The background is cleared after the values are applied and before the redraw.
                gridSpacingPanel.clearBackground();
                grapher[whichGrapher].plotData();
            }  // End if else request to redraw
        }  // End if ok
    } // End gridSpacing

//========================================================================

    // colorChange property
    // Holds the index of the last changed plot color; setting it
    // notifies the listeners so the plot can be refreshed

    protected int colorChange = 0;    // initialized to zero

    /**
     * Property name carried by colorChange events; listeners registered through
     * addPropertyChangeListener should compare against it.
     */
    public static final String PROP_COLORCHANGE = "colorChange";

    /**
     * Returns the index of the plot color changed most recently, or 0 if none has changed.
     */
    public int getColorChange() {
        return this.colorChange;
    } // End getColorChange

    /**
     * Called by updatePlotColors after it stores newColor, so listeners can read both values when
     * the event arrives.
     */
    public void setColorChange(int colorChange) {
        this.colorChange = colorChange;
        // Old and new values are both null, and PropertyChangeSupport fires whenever the two are
        // not equal non-null values, so every call notifies, even for the same index twice;
        // listeners must read getColorChange and getNewColor.
        propertyChangeSupport.firePropertyChange(PROP_COLORCHANGE, null, null);
    } // end setColorChange

    /**
     * A separate support object for colorChange events alongside the component's built-in property
     * support.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    /**
     * The listener is added to both supports, so it receives this bar's ordinary bound property
     * events as well as colorChange events.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // Without this call, the listener would miss the component's own bound property events.
        super.addPropertyChangeListener(listener);    // the component's own bound properties
        propertyChangeSupport.addPropertyChangeListener(listener);
    }  // End addPropertyChangeListener

    /**
     * Removes the listener from both supports, matching addPropertyChangeListener.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        propertyChangeSupport.removePropertyChangeListener(listener);
    }  // End removePropertyChangeListener

    // Also, we need to transfer the new color to the main applet

    protected Color newColor = null;

    /**
     * Returns the color most recently applied by updatePlotColors, or null before any change.
     */
    public Color getNewColor() {
        return this.newColor;
    }  // End getNewColor

    /**
     * updatePlotColors calls this before firing colorChange, so the stored color is current when
     * listeners run.
     */
    public void setNewColor(Color newColor) {
        this.newColor = newColor;
    }  // End setNewColor

    // Whether a settings menu is generated for each graph

    protected boolean generateGraphSettingsMenu = true;  // by default, each graph gets its own settings menu

    /**
     * init() reads this flag to decide whether to build the per-graph settings menus.
     */
    public boolean isGenerateGraphSettingsMenu() {
        return generateGraphSettingsMenu;
    }   // End isGenerateGraphSettingsMenu

    /**
     * Only takes effect if called before init(), which reads the flag once.
     */
    public void setGenerateGraphSettingsMenu(boolean generateGraphSettingsMenu) {
        this.generateGraphSettingsMenu = generateGraphSettingsMenu;
    }   // End setGenerateGraphSettingsMenu
} // End GrapherMenuBar
