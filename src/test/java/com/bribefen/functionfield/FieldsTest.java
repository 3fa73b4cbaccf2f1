/*
 * Checks how the number fields read their text and mark bad input, and that a domain choice box
 * writes its domain to the grapher, the range array and the four fields only when itemClicked
 * runs.
 */
package com.bribefen.functionfield;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bribefen.datagrapher2d.DataGrapher2D;
import com.bribefen.domainchoicebox.FractalDomainChoiceBox;

import org.junit.jupiter.api.Test;

class FieldsTest {

	@Test
	void doubleFieldReadsNumbersAndHighlightsTheRest() {
		DoubleField field = new DoubleField();
		assertFalse(field.hasError(), "a new field holds 0");
		field.setText("");
		assertTrue(field.hasError());
		assertEquals(field.getErrorColor(), field.getBackground());
		// Spaces around the number are accepted; a valid text clears hasError but leaves the
		// background as it was.
		field.setText(" -1.5 ");
		assertFalse(field.hasError());
		assertEquals(-1.5, field.getDoubleVal());
		assertEquals(field.getErrorColor(), field.getBackground(), "the owner clears the highlight");

		field.setNumDecimalPlaces(3);
		// With three decimal places, -1/3 is written as "-0.333", which reads back without error.
		field.setDoubleText(-1.0 / 3);
		assertEquals("-0.333", field.getText());
		assertFalse(field.hasError());
	}

	@Test
	void intFieldRejectsADecimal() {
		IntField field = new IntField();
		// An int field counts a decimal such as "2.5" as an error.
		field.setText("2.5");
		assertTrue(field.hasError());
		assertEquals(field.getErrorColor(), field.getBackground());
		field.setText("42");
		assertFalse(field.hasError());
		assertEquals(42, field.getIntVal());
	}

	@Test
	void domainChoiceBoxAppliesOnlyWhenAsked() {
		DataGrapher2D grapher = new DataGrapher2D();
		grapher.setSize(124, 124);
		double[] range = {0, 1, 0, 1};
		DoubleField[] fields = {new DoubleField(), new DoubleField(), new DoubleField(), new DoubleField()};
		FractalDomainChoiceBox box = new FractalDomainChoiceBox();
		// A choice made before registerObjects, and a new choice after it, both leave the range
		// untouched.
		box.setSelectedIndex(6);
		box.registerObjects(grapher, range, fields[0], fields[1], fields[2], fields[3]);
		box.setSelectedIndex(0);
		assertArrayEquals(new double[] {0, 1, 0, 1}, range);

		// itemClicked applies choice 0: range, field texts and the grapher's mapping all take
		// [-2.1, 0.7] × [-1.4, 1.4], so pixel 12, the left edge of the plot, maps to -2.1.
		box.itemClicked();
		assertArrayEquals(new double[] {-2.1, 0.7, -1.4, 1.4}, range);
		assertEquals("-2.1", fields[0].getText());
		assertEquals(1.4, fields[3].getDoubleVal());
		assertEquals(-2.1, grapher.getXVal(12), 1e-15);
	}
}
