/*
 * Checks the parsed function's value and derivative at a point, operator precedence and
 * associativity, the built-in functions and constants, and that bad text throws
 * IllegalArgumentException naming the position of the fault.
 */
package com.bribefen.functionparser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FunctionParserTest {

	private static void assertFunc(String text, double x, double value, double derivative) {
		FunctionParser f = new FunctionParser(text);
		assertEquals(value, f.evalFunc(x), 1e-14, text);
		assertEquals(derivative, f.evalDeriv(x), 1e-14, text + " derivative");
	}

	@Test
	void valueAndExactDerivative() {
		// At x = 2: 8 - 4 + 2 = 6 and derivative 3 × 4 - 2 = 10.
		assertFunc("x^3 - 2*x + 2", 2, 6, 10);
		assertFunc("x^3 - 2*x + 2", 0.3, 0.027 - 0.6 + 2, 3 * 0.09 - 2);
		// At x = 0.5: 1.5 / 0.5 = 3, and the derivative 2/(1 - x)^2 is 2/0.25 = 8.
		assertFunc("(1 + x) / (1 - x)", 0.5, 3, 8);
		assertFunc("2^x", 3, 8, 8 * Math.log(2));
	}

	@Test
	void precedenceAndUnaryMinus() {
		assertFunc("2 + 3*x^2", 2, 14, 12);
		// Power binds tighter than unary minus, so -x^2 at 3 is -9, not 9.
		assertFunc("-x^2", 3, -9, -6);
		assertFunc("x - -x", 1, 2, 2);
		// Power groups right to left, 2^(3^2) = 512 rather than 64; in the next line, 2^-1 = 0.5
		// and 8/2/2 = 2 groups left to right, giving -1.5.
		assertFunc("2^3^2", 0, 512, 0);
		assertFunc("2^-1 - 8/2/2", 0, -1.5, 0);
	}

	@Test
	void functionsAndConstants() {
		// At x = 0.5: sin(pi/2) = 1 and ln(e/2) = 1 - ln 2, so the value is 2 - ln 2; the
		// derivative is pi·cos(pi/2) + 1/x = 0 + 2.
		assertFunc("sin(pi*x) + ln(e*x)", 0.5, 2 - Math.log(2), 2);
		assertFunc("sqrt(abs(x))", -4, 2, -0.25);
		assertFunc("exp(2*x) * cos(x) + tan(x)", 0, 1, 3);
	}

	@Test
	void badTextSaysWhere() {
		// Positions count characters from 0: "x^" fails at 2, the end of the text, and "2 x" fails
		// at 2, the x with no operator before it.
		String[][] cases = {{"x^", "position 2"}, {"2*(x", "position 4"}, {"foo(x)", "position 0"},
				{"2 x", "position 2"}, {"1.2.3", "position 0"}, {"sin x", "position 0"}};
		for (String[] c : cases) {
			IllegalArgumentException ex = assertThrows(IllegalArgumentException.class, () -> new FunctionParser(c[0]));
			assertTrue(ex.getMessage().contains(c[1]), ex.getMessage());
		}
	}
}
