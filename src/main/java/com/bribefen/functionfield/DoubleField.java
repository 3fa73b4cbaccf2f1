package com.bribefen.functionfield;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

/**
 * A text field for a double. hasError() reads the text: when it is not a number the field is painted in
 * the error color, which the owner clears.
 */
public class DoubleField extends JTextField {
	private double doubleVal = 0.0;
	private int numDecimalPlaces = 16;
	private Color errorColor = new Color(255, 214, 159);

	public DoubleField() {
		super("0");
		setFont(new Font("Lucida Sans", Font.PLAIN, 10));
	}

	public boolean hasError() {
		try {
			// Parsed values are stored. On failure doubleVal keeps its last value.
			doubleVal = parse(getText().trim());
			return false;
		} catch (NumberFormatException ex) {
			setBackground(errorColor);
			return true;
		}
	}

	// The number the text holds; NumberFormatException when it holds none.
	protected double parse(String text) {
		// Double.parseDouble also accepts "NaN", "Infinity", "1e3" and a trailing d or f.
		return Double.parseDouble(text);
	}

	public Color getErrorColor() {
		return errorColor;
	}

	public double getDoubleVal() {
		return doubleVal;
	}

	public void setDoubleVal(double doubleVal) {
		this.doubleVal = doubleVal;
	}

	/** Shows value with at most numDecimalPlaces decimals. */
	public void setDoubleText(double value) {
		// US symbols give a '.' separator that parse reads back, and the pattern "0" has no
		// grouping. With 16 places, 0.1 + 0.2 shows as 0.3, and trailing zeros are dropped.
		DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
		format.setMaximumFractionDigits(numDecimalPlaces);
		setText(format.format(value));
		setCaretPosition(0); // The start of a long number stays in sight.
	}

	/**
	 * Used by the next setDoubleText; the text already shown stays.
	 */
	public void setNumDecimalPlaces(int numDecimalPlaces) {
		this.numDecimalPlaces = numDecimalPlaces;
	}
}
