package com.bribefen.fractalgrapher;

import com.bribefen.complex.Complex;

/**
 * The base for functions iterated by ComplexNewtonGrapher. The grapher reads getWhichRoot after
 * each iteration for a non-USER_DEFINED function, and reads getNumRoots for PRE_DEFINED and SINZ.
 */
public abstract class ComplexNewtonFuncAbstractClass {
    //! USER_DEFINED has the value 0.   The roots are found and numbered while graphing.
    static final public int USER_DEFINED = 0;

    //! PRE_DEFINED has the value 1.   The function supplies its number of roots and which root was reached.
    static final public int PRE_DEFINED  = 1;

    //! SINZ has the value 2.
    static final public int SINZ = 2;
    
    //! The int that specifies the type of the function.
    /*!
     *  \sa USER_DEFINED, PRE_DEFINED, SINZ
     */
    protected int functionType = USER_DEFINED;
    /*!
     *  Used to get the type of Newton's method function.
     */
    public int getFunctionType() {
        return functionType;
    }

    /*!
     *  Used to set the type of Newton's method function.
     */
    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    protected double defaultConvergenceCriterionVal = 0.0;
    public double getDefaultConvergenceCriterionVal() {
        return defaultConvergenceCriterionVal;
    }

    public void setDefaultConvergenceCriterionVal(double defaultConvergenceCriterionVal) {
        this.defaultConvergenceCriterionVal = defaultConvergenceCriterionVal;
    }

    //! The number of the root that Newton's method reached.
    protected int whichRoot = -1;
    /*!
     * Used to get which number root was reached.
     */
    public int getWhichRoot() {
        return whichRoot;
    }

    /*!
     *  Used to set which number root was reached.
     */
    public void setWhichRoot(int whichRoot) {
        this.whichRoot = whichRoot;
    }

    //! The string that describes Newton's map.
    protected String newtonMapString = "2/3 z + 1/3 z^(-2)";

    /**
     * This string is descriptive text only; NewtonStep never reads it.
     */
    public String getNewtonMapString() {
        return newtonMapString;
    }

    public void setNewtonMapString(String newtonMapString) {
        this.newtonMapString = newtonMapString;
    }

    //! The number of roots of the function.
    protected int numRoots = -1;

    public int getNumRoots() {
        return numRoots;
    }

    public void setNumRoots(int numRoots) {
        this.numRoots = numRoots;
    }

    //! The array that houses the roots of the function
    protected Complex[] roots = null;

    public Complex[] getRoots() {
        return roots;
    }

    public void setRoots(Complex[] roots) {
        this.roots = roots;
    }

    /**
     * Throws NullPointerException while roots is unset.
     */
    public Complex getRoots(int index) {
        return roots[index];
    }

    public void setRoots(int index, Complex newRoots) {
        this.roots[index] = newRoots;
    }

    //! convergenceCriterionVal is the tolerance for convergence
    /*! Its square is kept as well.
     */
    protected double convergenceCriterionValSquared = 1e-12;
    /**
     * The default of 1e-6 squares to the 1e-12 above. Change it only through
     * setConvergenceCriterionVal, or the two fields stop matching.
     */
    protected double convergenceCriterionVal = 0.000001e0;

    public double getConvergenceCriterionVal() {
        return convergenceCriterionVal;
    }

    public void setConvergenceCriterionVal(double convergenceCriterionVal) {
        this.convergenceCriterionVal = convergenceCriterionVal;
        convergenceCriterionValSquared = convergenceCriterionVal*convergenceCriterionVal;
    }

    protected Complex constant = new Complex(-1.0, 0.0);

    public Complex getConstant() {
        return constant;
    }

    public void setConstant(Complex constant) {
        this.constant = constant;
    }

    public void setConstant(double re, double im) {
        constant.set(re,im);
    }

    public abstract Complex f(Complex z);

    public abstract Complex fdot(Complex z);

    /**
     * Computes z - f(z)/f'(z). For example, with f = z^2 - 1 and z = 2, the step gives 2 - 3/4 =
     * 1.25.
     */
    public Complex NewtonStep(Complex z) {
        return z.sub(f(z).div(fdot(z)));
    }

    public abstract boolean notConverged(Complex z);

    public abstract Complex getInitialValue();

}
