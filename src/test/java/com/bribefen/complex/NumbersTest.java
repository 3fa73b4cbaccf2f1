/*
 * Checks complex division and multiplication, the escape test and one step of the z squared plus c
 * iteration, the two double-to-int conversions, and the machine epsilon.
 */
package com.bribefen.complex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bribefen.convert.Convert;
import com.bribefen.fractalgrapher.ComplexFractalFunc;
import com.bribefen.myclasses.MachineEpsilon;

import org.junit.jupiter.api.Test;

class NumbersTest {

	@Test
	void divisionGivesANewNumberAndLeavesTheOperands() {
		Complex a = new Complex(1, 2);
		Complex b = new Complex(3, -4);
		Complex q = a.div(b);
		// (1+2i)/(3-4i) = (1+2i)(3+4i)/25 = (-5+10i)/25 = -0.2+0.4i; the next asserts check that a
		// and b stay as they were and that q times b gives back a's real part.
		assertEquals(-0.2, q.re(), 1e-15);
		assertEquals(0.4, q.im(), 1e-15);
		assertEquals(1.0, a.re());
		assertEquals(-4.0, b.im());
		assertEquals(1.0, q.mul(b).re(), 1e-15);
	}

	@Test
	void escapeTestOfZSquaredPlusC() {
		ComplexFractalFunc func = new ComplexFractalFunc();
		// With the default criterion a point of modulus exactly 2 counts as not escaped, while
		// 1.5+1.5i, modulus about 2.12, has escaped; a criterion of 3 keeps it.
		assertTrue(func.notEscaped(new Complex(0, 2)));
		assertFalse(func.notEscaped(new Complex(1.5, 1.5)));
		func.setEscapeCriterionVal(3);
		assertTrue(func.notEscaped(new Complex(1.5, 1.5)));
		func.setConstant(0.25, 0.5);
		// (1+i)^2 = 2i, plus the constant 0.25+0.5i gives 0.25+2.5i.
		Complex z = func.f(new Complex(1, 1));
		assertEquals(0.25, z.re(), 1e-15);
		assertEquals(2.5, z.im(), 1e-15);
	}

	@Test
	void conversionsAndMachineEpsilon() {
		// toInt cuts toward zero (-2.7 to -2), while toRoundedInt gives -3 for -2.7 and 3 for 2.5.
		assertEquals(-2, Convert.toInt(-2.7));
		assertEquals(-3, Convert.toRoundedInt(-2.7));
		assertEquals(3, Convert.toRoundedInt(2.5));
		// Math.ulp(1.0) is 2^-52, the gap between 1 and the next double.
		assertEquals(Math.ulp(1.0), MachineEpsilon.getEpsilon());
	}
}
