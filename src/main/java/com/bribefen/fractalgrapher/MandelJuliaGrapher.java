package com.bribefen.fractalgrapher;

import com.bribefen.complex.Complex;

/**
 * Draws either the Mandelbrot parameter plane, where each pixel supplies the function constant, or
 * a dynamic plane, where each pixel supplies the starting value and the constant stays fixed.
 */
public class MandelJuliaGrapher extends FractalGrapher {

  /**
   * The count is kept in a field, so escape counts on one instance must not be computed
   * concurrently.
   */
  private int currentIter = 0;

  public MandelJuliaGrapher() {
    super();
    // Zero pads let the plotted region cover the whole component.
    setTopPad(0);
    setBottomPad(0);
    setRightPad(0);
    setLeftPad(0);

    // A 2.8 by 2.8 window, so a square component keeps the aspect ratio.
    setXMin(-2.1);
    setXMax(0.7);
    setYMin(-1.4);
    setYMax(1.4);

    fractalGraphStyle = MANDELBROT;
    func.getConstant().set(-1.0, 0.0); // Julia set constant c.

    setAxesStyle(0);
    createBackgroundImage();
  }


  @Override
  public void init() {
    super.init();
  }
  //----------------------------------------------------------------------------
  //  Mandelbrot and Julia
  //----------------------------------------------------------------------------
  /**
   * Update the fractalData array of pixel colors.
   * @param xStart Starting x pixel location.
   * @param yStart Starting y pixel location.
   * @param subWidth Width of subregion, in pixels.
   * @param subHeight Height of subregion, in pixels.
   */

  public void createFractalData(int xStart, int yStart, int subWidth, int subHeight) {
    // Row stride is the full component width, so i and j are absolute pixel coordinates and the
    // subregion must lie inside the buffer.
    int imageWidth = getSize().width;

    // Update graph bounds as required for coloring fractal images.
    locateAxes();

    int numIter = 0;

    int starti = xStart; // Starting x pixel location.
    // Ends are inclusive; a subWidth of 0 draws no columns.
    int endi = starti + subWidth - 1; // Ending x pixel location.

    int startj = yStart; // Starting y pixel location.
    int endj = yStart + subHeight - 1; // Ending y pixel location.

    switch (colorScheme) {
      case ASHLOCKJAMIESON:
      case ALFELD:
      case DEVANEY:
        if (fractalGraphStyle == MANDELBROT) {
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              func.setConstant(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(func.getInitialValue());
              // A count of maxIter + 1 means the orbit never escaped.
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                // Escaping counts stay at or below maxIter, within the maxIter + 1 entries built
                // from maxIter.
                pixelColors[i + j * imageWidth] = colorArray[numIter];
              }
            } // end j for loop
          } // end i for loop
        } else {  // Dynamic plane
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              initialVal.set(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(initialVal);
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                pixelColors[i + j * imageWidth] = colorArray[numIter];
              }
            } // end j for loop
          } // end i for loop
        } // end else
        break; // end case

      case HEINOLDBASIC:
        // Parameter and Dynamic Planes
        if (fractalGraphStyle == MANDELBROT) {
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              func.setConstant(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(func.getInitialValue());
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                // Steps by 8 through the 200-entry ramp, wrapping every 25 iterations; a count of
                // 30 uses entry 40.
                pixelColors[i + j * imageWidth] = colorArray[(8 * numIter) % 200];
              }
            } // end j for loop
          } // end i for loop
        } else {  // Dynamic plane
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              initialVal.set(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(initialVal);
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                pixelColors[i + j * imageWidth] = colorArray[(8 * numIter) % 200];
              }
            } // end j for loop
          } // end i for loop
        } // end else
        break; // end case

      case HEINOLDIMPROVED:
        if (fractalGraphStyle == MANDELBROT) {
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              func.setConstant(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(func.getInitialValue());
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                pixelColors[i + j * imageWidth] = colorArray[numIter % 195];
              }
            } // end j for loop
          } // end i for loop
        } else {  // Dynamic plane
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              initialVal.set(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(initialVal);
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                pixelColors[i + j * imageWidth] = colorArray[numIter % 195];
              }
            } // end j for loop
          } // end i for loop
        }// end else
        break; // end case

      case BLACK_WHITE:
      case TWO_COLOR:
        if (fractalGraphStyle == MANDELBROT) {
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              func.setConstant(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(func.getInitialValue());
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                pixelColors[i + j * imageWidth] = colorArray[0]; // The only escape color.
              }
            } // end j for loop
          } // end i for loop
        } else {  // Dynamic plane
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              initialVal.set(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(initialVal);
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                pixelColors[i + j * imageWidth] = colorArray[0]; // The only escape color.
              }
            } // end j for loop
          } // end i for loop
        }// end else
        break; // end case

      // Pixels keep whatever the background pass left.
      case ROLF1:
      case ROLF2:
        // Not drawn by this grapher.
        break;
      case DEVANEY_STANKEWITZ:
        if (fractalGraphStyle == MANDELBROT) {
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              func.setConstant(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(func.getInitialValue());

              // % maxIter keeps the index inside the table; a maxIter of 0 throws
              // ArithmeticException there.
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                //   Note the important difference in colorSampleRate.
                pixelColors[i + j * imageWidth] = colorArray[(colorSampleRate * numIter) % maxIter];
              }
            } // end j for loop
          } // end i for loop
        } else { // Dynamic plane
          for (int i = starti; i <= endi; i++) {
            for (int j = startj; j <= endj; j++) {
              initialVal.set(getXVal(i), getYVal(j));
              numIter = computeEscapeIteration(initialVal);
              if (numIter == maxIter + 1) {
                pixelColors[i + j * imageWidth] = noEscapeColorInt;
              } else {
                //   Note the important difference in colorSampleRate.
                pixelColors[i + j * imageWidth] = colorArray[(colorSampleRate * numIter) % maxIter];
              }
            } // end j for loop
          } // end i for loop
        } // end else
        break; // end case
    } // end switch(colorScheme)
  } // end createFractalData(xStart, yStart, subWidth, subHeight) method

  /**
   * Update the fractalData array of pixel colors.
   */

  @Override
  public void createFractalData() {
    // Covers the region inside all four pads.
    createFractalData(leftPad, topPad, getSize().width - rightPad - leftPad, getSize().height - bottomPad - topPad);
  }

  /**
   * Repeatedly perform iteration "z = f(z)" until (1) maximum number of iterations is exceeded, or
   * (2) function signals Escape of the function.
   * @param z starting complex value.
   * @return the number of iterations performed; maxIter + 1 if the orbit did not escape.
   */
  public int computeEscapeIteration(Complex z) {
    // With maxIter 100, minIter 1 and no escape, this takes one forced step and then 100 more,
    // returning 101.
    currentIter = 0;
    Complex w = new Complex(z); // Create w, a copy of Complex z.

    // minIter iteration (could be 0) before applying rules.
    for (int i = 0; i < minIter; i++) {
      // There is no escape test here, so these steps count even if the orbit has already escaped.
      w = func.f(w); // Apply function of complex variable.
      currentIter++;
    }

    // Stops at escape or once the count passes maxIter.
    while (func.notEscaped(w) && currentIter <= maxIter) {
      w = func.f(w);
      currentIter++;
    }
    return currentIter;
  } // end computeEscapeIteration

  /**
   * The initial value applied before iteration to start a fractal computation.
   */
  private Complex initialVal = new Complex(0.0, 0.0);

  /**
   * Returns the object reused as the start value for each pixel of a dynamic-plane render.
   */
  public Complex getInitialVal() {
    return initialVal;
  }

  public void setInitialVal(Complex initialVal) {
    this.initialVal = initialVal;
  }

  /**
   * The function used to generate the fractal image.
   */
  protected ComplexFractalFuncAbstractClass func = new ComplexFractalFunc();

  public ComplexFractalFuncAbstractClass getFunc() {
    return func;
  }

  /**
   * Used from the next render; Mandelbrot mode sets its constant for every pixel.
   */
  public void setFunc(ComplexFractalFuncAbstractClass func) {
    this.func = func;

  }
} // end class
