/*
 * Shows two labeled decimal fields in a two-by-two grid with 4-pixel gaps, one for the x and one
 * for the y grid spacing, and both start at 0.5. The owner reads and checks the values through the
 * two getters and, once it has shown an error highlight on bad input, resets both fields with
 * clearBackground.
 */
package com.bribefen.graphermenubar;

import com.bribefen.functionfield.DoubleField;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The "Grid spacing" dialog: the spacing of the grid lines in each direction.
 */
public class GridSpacingPanel extends JPanel {
    private DoubleField xGridSpacingField = new DoubleField();
    private DoubleField yGridSpacingField = new DoubleField();

    public GridSpacingPanel() {
        super(new GridLayout(2, 2, 4, 4));
        xGridSpacingField.setText("0.5");
        yGridSpacingField.setText("0.5");
        add(new JLabel("x grid spacing:"));
        add(xGridSpacingField);
        add(new JLabel("y grid spacing:"));
        add(yGridSpacingField);
    } // End constructor

    public DoubleField getXGridSpacingField() {
        return xGridSpacingField;
    }

    public DoubleField getYGridSpacingField() {
        return yGridSpacingField;
    }

    // Clears an error highlight
    public void clearBackground() {
        // Both fields go back to the look and feel's normal text field color, because a decimal
        // field keeps its error color even after its text becomes valid again.
        xGridSpacingField.setBackground(UIManager.getColor("TextField.background"));
        yGridSpacingField.setBackground(UIManager.getColor("TextField.background"));
    }
} // End GridSpacingPanel
