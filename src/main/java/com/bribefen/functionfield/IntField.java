package com.bribefen.functionfield;

/**
 * A text field for an int. hasError() reads the text: when it is not an integer the field is painted in
 * the error color, which the owner clears.
 */
public class IntField extends DoubleField {

	@Override
	protected double parse(String text) {
		// Rejects "2.0" and values outside the int range. The stored double holds any int exactly,
		// so getIntVal's cast loses nothing.
		return Integer.parseInt(text);
	}

	public int getIntVal() {
		return (int) getDoubleVal();
	}
}
