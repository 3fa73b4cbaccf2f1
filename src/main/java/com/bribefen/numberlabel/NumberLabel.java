/*
 * Shows a point of the plane as "(x, y)" with four decimals in a small 10-point font, set through
 * setCursorLocation.
 */
package com.bribefen.numberlabel;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JLabel;

/**
 * A label that shows a point of the plane, e.g. "(-0.5213, 0.6120)".
 */
public class NumberLabel extends JLabel {
	/**
	 * US symbols keep a period as the decimal mark whatever the default locale; the pattern gives
	 * four places, so -0.52134 shows as -0.5213.
	 */
	private DecimalFormat format = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));

	public NumberLabel() {
		setFont(new Font("Lucida Sans", Font.PLAIN, 10));
	}

	public void setCursorLocation(double x, double y) {
		setText("(" + format.format(x) + ", " + format.format(y) + ")");
	}
}
