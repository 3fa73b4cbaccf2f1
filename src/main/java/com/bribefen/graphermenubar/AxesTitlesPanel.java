package com.bribefen.graphermenubar;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The "Set axes titles" dialog: a field for each axis title.
 */
public class AxesTitlesPanel extends JPanel {
    /**
     * The starting text matches getDefaultXAxisTitle and getDefaultYAxisTitle. 12 is the width in
     * columns.
     */
    private JTextField xAxisTitleField = new JTextField("x", 12);
    private JTextField yAxisTitleField = new JTextField("y", 12);

    public AxesTitlesPanel() {
        // Two rows of label and field, filled in add order.
        super(new GridLayout(2, 2, 4, 4));
        add(new JLabel("x-axis title:"));
        add(xAxisTitleField);
        add(new JLabel("y-axis title:"));
        add(yAxisTitleField);
    } // End constructor

    public JTextField getXAxisTitleField() {
        return xAxisTitleField;
    }

    public JTextField getYAxisTitleField() {
        return yAxisTitleField;
    }

    // The grapher's own titles
    public String getDefaultXAxisTitle() {
        return "x";
    }

    public String getDefaultYAxisTitle() {
        return "y";
    }
} // End AxesTitlesPanel
