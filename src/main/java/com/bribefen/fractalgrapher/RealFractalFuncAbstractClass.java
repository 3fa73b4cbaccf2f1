package com.bribefen.fractalgrapher;

/**
 * RealFractalFuncAbstractClass defines a real function of a real variable f: R-->R
 * and its derivative.
 */

public abstract class RealFractalFuncAbstractClass {
  public abstract double f(double x);
  /**
   * fdot must give the derivative of f at the same x.
   */
  public abstract double fdot(double x);
}
