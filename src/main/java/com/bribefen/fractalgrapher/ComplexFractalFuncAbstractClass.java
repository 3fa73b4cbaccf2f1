package com.bribefen.fractalgrapher;

import com.bribefen.complex.Complex;

//! The abstract class used in fractal function generators such as ComplexFractalFunc
/*! The abstract class used in fractal function generators such as ComplexFractalFunc.  The constant defaults to -1 + 0i
 * and the escape criterion value is 2 by default.
 */
public abstract class ComplexFractalFuncAbstractClass {
    protected Complex constant = new Complex(-1.0, 0.0);
    protected double escapeCriterionVal = 2.0;

    public ComplexFractalFuncAbstractClass() { }

    /**
     * This writes into the held Complex instead of replacing it. After setConstant(Complex), the
     * object changed is the one the caller passed in.
     */
    public void setConstant(double re, double im) {
        constant.set(re,im);
    }

    public void setConstant(Complex constant) {
        this.constant = constant;
    }

    public Complex getConstant() {
        return constant;
    }

    /**
     * This only stores the radius. Subclasses that cache its square must override this setter to
     * keep the two values in step.
     */
    public void setEscapeCriterionVal(double escapeCriterionVal) {
        this.escapeCriterionVal = escapeCriterionVal;
    }

    public double getEscapeCriterionVal() {
        return escapeCriterionVal;
    }

    public abstract Complex f(Complex z);

    public abstract Complex fdot(Complex z);

    public abstract Boolean notEscaped(Complex iterVal);

    public abstract Complex getInitialValue();

    /*!
     * isSingular() indicates whether the real or imaginary part of the value
     * is infinite or NaN.
     */
    public boolean isSingular(Complex iterVal) {
        if (Double.isInfinite(iterVal.re()) || Double.isInfinite(iterVal.im()) || Double.isNaN(iterVal.re())
                || Double.isNaN(iterVal.im())) {
            return true;
        }
        else
            return false;
    }
}
