package com.bribefen.domainchoicebox;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.functionfield.DoubleField;

import java.awt.Font;

import javax.swing.JComboBox;

/**
 * A combo box of named domains {xMin, xMax, yMin, yMax}: item 0 is the view of the Mandelbrot set, the others
 * are squares about the origin. Selecting an item applies nothing by itself: the owner calls itemClicked()
 * or putDomainRangeVals().
 */
public class FractalDomainChoiceBox extends JComboBox<String> {
	/**
	 * Rows are {xMin, xMax, yMin, yMax}, in item order. The label of row 0 is written out in the
	 * constructor and must match it.
	 */
	private static final double[][] DOMAINS = {{-2.1, 0.7, -1.4, 1.4}, {-0.5, 0.5, -0.5, 0.5}, {-1, 1, -1, 1},
		{-1.25, 1.25, -1.25, 1.25}, {-1.5, 1.5, -1.5, 1.5}, {-1.75, 1.75, -1.75, 1.75}, {-2, 2, -2, 2},
		{-3, 3, -3, 3}, {-4, 4, -4, 4}};

	private DataGrapher2D grapher = null;
	private double[] domainRange = null;
	private DoubleField[] domainFields = null;

	public FractalDomainChoiceBox() {
		setFont(new Font("Lucida Sans", Font.PLAIN, 10));
		addItem("Mandelbrot set [-2.1, 0.7] x [-1.4, 1.4]");
		for (int i = 1; i < DOMAINS.length; i++) {
			// Doubles print with a decimal point, so row 2 reads "[-1.0, 1.0] x [-1.0, 1.0]".
			addItem("[" + DOMAINS[i][0] + ", " + DOMAINS[i][1] + "] x [" + DOMAINS[i][2] + ", " + DOMAINS[i][3] + "]");
		}
	}

	/**
	 * Must be called before putDomainRangeVals or itemClicked, which write through these
	 * references.
	 */
	public void registerObjects(DataGrapher2D grapher, double[] domainRange, DoubleField xMinField,
			DoubleField xMaxField, DoubleField yMinField, DoubleField yMaxField) {
		this.grapher = grapher;
		this.domainRange = domainRange;
		this.domainFields = new DoubleField[] {xMinField, xMaxField, yMinField, yMaxField};
	}

	/** Puts the selected item's range into the array, the four fields and the grapher. */
	public void putDomainRangeVals() {
		// getSelectedIndex is -1 when nothing is selected. The first addItem selects item 0, so a
		// filled box has a selection.
		double[] selected = DOMAINS[getSelectedIndex()];
		for (int i = 0; i < 4; i++) {
			domainRange[i] = selected[i];
			domainFields[i].setDoubleVal(selected[i]);
			domainFields[i].setDoubleText(selected[i]);
		}
		// The grapher gets the registered array itself, after it holds the new values.
		grapher.setDomainRange(domainRange);
	}

	/** Applies the newly selected item. */
	public void itemClicked() {
		putDomainRangeVals();
	}
}
