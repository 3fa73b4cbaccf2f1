package com.bribefen.fractalgrapher;

import com.bribefen.functionparser.FunctionParser;

/**
 * A real fractal function evaluated through a function parser.
 */
public class RealFractalFunc extends RealFractalFuncAbstractClass {

  /**
   * Evaluation is delegated to funcParser, which must already be set.
   */
  @Override
  public double f(double x) {
    return funcParser.evalFunc(x);
  }

  /**
   * The derivative also comes from the parser rather than from differencing f.
   */
  @Override
  public double fdot(double x) {
    return funcParser.evalDeriv(x);
  }

  private FunctionParser funcParser = null; // Must be set before f or fdot is called.

  public FunctionParser getFuncParser() {
    return funcParser;
  }

  public void setFuncParser(FunctionParser funcParser) {
    this.funcParser = funcParser;
  }

} // end class
