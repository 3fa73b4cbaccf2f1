/*
 * Lays out two labeled decimal fields for the x and y tic mark spacing in a two-by-two grid, each
 * starting at "0.5". Callers read the values through the getters, and clearBackground removes an
 * error highlight from both fields in one call.
 */
package com.bribefen.graphermenubar;

import com.bribefen.functionfield.DoubleField;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The "Tic marks spacing" dialog: the spacing of the tic marks on each axis.
 */
public class TicSpacingPanel extends JPanel {
    private DoubleField xTicSpacingField = new DoubleField();
    private DoubleField yTicSpacingField = new DoubleField();

    public TicSpacingPanel() {
        super(new GridLayout(2, 2, 4, 4));
        xTicSpacingField.setText("0.5");
        yTicSpacingField.setText("0.5");
        add(new JLabel("x tic marks spacing:"));
        add(xTicSpacingField);
        add(new JLabel("y tic marks spacing:"));
        add(yTicSpacingField);
    } // End constructor

    public DoubleField getXTicSpacingField() {
        return xTicSpacingField;
    }

    public DoubleField getYTicSpacingField() {
        return yTicSpacingField;
    }

    // Clears an error highlight
    public void clearBackground() {
        // The color comes from UIManager under "TextField.background", so the reset matches
        // whatever look and feel is current rather than a fixed color.
        xTicSpacingField.setBackground(UIManager.getColor("TextField.background"));
        yTicSpacingField.setBackground(UIManager.getColor("TextField.background"));
    }
} // End TicSpacingPanel
