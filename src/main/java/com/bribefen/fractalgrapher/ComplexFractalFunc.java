package com.bribefen.fractalgrapher;

import com.bribefen.complex.Complex;

//! The complex polynomial f(z) = z^2 + c, with c = -1 + 0i by default
/*! An example of a complex function for making Mandelbrot and Julia sets.
 */
public class ComplexFractalFunc extends ComplexFractalFuncAbstractClass {
    /**
     * Kept as the square of escapeCriterionVal so notEscaped needs no square root. The default 4.0
     * matches the base radius of 2.
     */
    private double escapeCriterionValSquared = 4.0;

    public ComplexFractalFunc() { }

    public void setEscapeCriterionVal(double escapeCriterionVal) {
        this.escapeCriterionVal = escapeCriterionVal;
        escapeCriterionValSquared = escapeCriterionVal*escapeCriterionVal;
    }

    public Complex f(Complex z) {
        Complex answer = z.mul(z).add(constant);

        return answer;
    }

    /**
     * This is the derivative of z^2 + c, so it does not depend on the constant.
     */
    public Complex fdot(Complex z) {
        Complex answer = z.mul(2.0);

        return answer;
    }

    /**
     * A point has escaped when |z|^2 exceeds the squared radius. For example, 1.5+1.5i gives 4.5,
     * which is more than 4, so it has escaped.
     */
    public Boolean notEscaped(Complex iterVal) {
        boolean iterHasNotEscaped = true;

        if (iterVal.abs2() > escapeCriterionValSquared)
            iterHasNotEscaped = false;

        return iterHasNotEscaped;
    }

    public Complex getInitialValue() {
        return new Complex(0.0, 0.0);
    }
}
