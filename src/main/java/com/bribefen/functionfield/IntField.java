package com.bribefen.functionfield;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;

/**
 * A text field for an int. hasError() reads the text: when it is not an integer the field is painted in
 * the error color, which the owner clears.
 */
public class IntField extends JTextField {
	private int intVal = 0;
	private Color errorColor = new Color(255, 214, 159);

	public IntField() {
		super("0");
		setFont(new Font("Lucida Sans", Font.PLAIN, 10));
	}

	public boolean hasError() {
		try {
			intVal = Integer.parseInt(getText().trim());
			return false;
		} catch (NumberFormatException ex) {
			setBackground(errorColor);
			return true;
		}
	}

	public Color getErrorColor() {
		return errorColor;
	}

	public int getIntVal() {
		return intVal;
	}
}
