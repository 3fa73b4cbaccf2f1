package com.bribefen.mandelbrotbuildtool;

import com.bribefen.complex.Complex;
import com.bribefen.fractalgrapher.ComplexFractalFuncAbstractClass;

/**
 * Maps z to z*z + constant, starting from 0, and judges escape on squared magnitudes.
 */
public class MandelFractalFunc0 extends ComplexFractalFuncAbstractClass {
	private double escapeCriterionValSquared = 4.0;
	private double constantSquared           = 1.0;
	private double maxCriterion              = escapeCriterionValSquared;
		
	public MandelFractalFunc0(){
		// set a reasonable default escapeCriterionVal
		escapeCriterionVal        = 2.0;
		escapeCriterionValSquared = escapeCriterionVal*escapeCriterionVal;
		constantSquared = 1.0;
		maxCriterion    = escapeCriterionValSquared;
    }
		
	@Override
	public void setEscapeCriterionVal(double escapeCriterionVal){
		this.escapeCriterionVal   = escapeCriterionVal;
		escapeCriterionValSquared = escapeCriterionVal*escapeCriterionVal;
		// maxCriterion is the larger of escapeCriterionVal squared and |constant| squared. Both
		// setters recompute it, so their order does not matter. For example, escape 2 and
		// |constant|² of 5 give 5.
		if (escapeCriterionValSquared > constantSquared) { maxCriterion = escapeCriterionValSquared; }
		else                                             { maxCriterion = constantSquared ; }
	}
			
	@Override
	public void setConstant(Complex constant) {
		this.constant           = constant;
		// constant must not be null.
		constantSquared         = constant.abs2();
		if (escapeCriterionValSquared > constantSquared) { maxCriterion = escapeCriterionValSquared; }
		else                                             { maxCriterion = constantSquared ; }
		}
	
	@Override
	public Complex f(Complex z){
		// The general case of a function, and method, to compute the mapped result of each
		// iteration.  z is the previous result, and constant is a constant, as a Complex object.
		Complex answer = z.mul(z).add(constant);
		return answer;
	}
			
	@Override
	public Complex fdot(Complex z){
		// The general case of df(z)/dz = d(f(z))/dz 
		Complex answer = z.mul(2.0);
		return answer;
	}
			
	/**
	 * Uses abs2 (squares) to avoid the sqrt used by abs.
	 */
	@Override
	public Boolean notEscaped(Complex iterVal){
		boolean iterHasNotEscaped = true;
		// A value exactly on the limit still counts as not escaped.
		if (iterVal.abs2() > maxCriterion) iterHasNotEscaped = false; // Assumes normal choice for zStart,
	                                                                  // Otherwise, might already be out of limits at start.
		return iterHasNotEscaped;
	}
	
	@Override
	public Complex getInitialValue(){
		// Returns a new object on each call.
		return new Complex(0,0);
	}
}
