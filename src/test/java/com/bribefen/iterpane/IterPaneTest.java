/*
 * Tests the real and complex iteration panes by reading back their text view. Rows are appended as
 * tab-separated lines, delete drops the last row, and clear empties the pane.
 */
package com.bribefen.iterpane;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bribefen.complex.Complex;

import javax.swing.JTextPane;

import org.junit.jupiter.api.Test;

class IterPaneTest {

	/**
	 * Flushes first so that rows still pending reach the text pane before its text is read.
	 */
	private static String text(IterPane pane) {
		pane.flush();
		return ((JTextPane) pane.getViewport().getView()).getText();
	}

	@Test
	void realRowsAppendDeleteLastAndClear() {
		RealIterPane pane = new RealIterPane();
		pane.appendIteration(0, 2.0, 6.0);
		pane.appendIteration(1, 1.5, 123456.0);
		pane.appendIteration(2, 1.25);
		assertEquals("0\t2.0\t6.0\n1\t1.5\t1.23456 E5\n2\t1.25\n", text(pane));
		pane.delete();
		assertEquals("0\t2.0\t6.0\n1\t1.5\t1.23456 E5\n", text(pane));
		pane.clear();
		assertEquals("", text(pane));
		// Deleting from an empty pane must leave it empty, and an append followed by a delete must
		// also leave nothing.
		pane.delete();
		pane.appendIteration(0, 2.0);
		pane.delete();
		assertEquals("", text(pane));
	}

	@Test
	void complexRowsShowSignsLargeNumbersAndInfinity() {
		ComplexIterPane pane = new ComplexIterPane();
		pane.appendIteration(0, 0.5, -0.25);
		pane.appendIteration(1, 20000.0, 1.0);
		pane.appendIteration(2, Double.POSITIVE_INFINITY, 0.0);
		assertEquals("0\t0.5-0.25i\n1\t2 E4+1.0i\n2\t\u221e\n", text(pane));
		pane.delete();
		assertEquals("0\t0.5-0.25i\n1\t2 E4+1.0i\n", text(pane));

		pane.clear();
		pane.setPolar(true);
		pane.appendIteration(3, new Complex[] {new Complex(2.0, -0.5), new Complex(1.0, 0.25)});
		assertEquals("3\t(2.0 , -0.5)\t(1.0 , 0.25)\n", text(pane));
	}
}
