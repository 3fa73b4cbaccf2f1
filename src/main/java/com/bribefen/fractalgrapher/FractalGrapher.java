package com.bribefen.fractalgrapher;

import com.bribefen.convert.Convert;
import com.bribefen.datagrapher2d.DataGrapher2D;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Base for fractal graphers. It turns iteration counts into ARGB ints through colorArray and
 * writes them into pixelColors, one int per pixel.
 */
public abstract class FractalGrapher extends DataGrapher2D {
  // ----------------------------------------------------------------------------
  // Abstract Methods
  // ----------------------------------------------------------------------------
  /**
   * Update the fractalData array of pixel colors.
   */

  public abstract void createFractalData();

  // ----------------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------------

  public FractalGrapher() {
    super();
    usingBackgroundImage = true;
    // This replaces the ALFELD value from the field initializer, which runs before this body, so
    // new graphers start with DEVANEY_STANKEWITZ.
    colorScheme = DEVANEY_STANKEWITZ;
  }

  // ----------------------------------------------------------------------------
  // Miscellaneous initialization and update methods
  // ----------------------------------------------------------------------------

  @Override
  public void createBackgroundImage() {
    // The buffer is reallocated only when the pixel count changes, so redraws at one size reuse
    // it.
    int height = getSize().height;
    int width = getSize().width;

    // Create data array
    if (pixelColors == null || pixelColors.length != height * width) {
      pixelColors = new int[height * width];
    }

    // Initialize image to current background color, then create the color array
    // used to convert iteration counts to colors.
    reColorBackground();
    // Order matters: createFractalData indexes colorArray by iteration count, so the table is
    // rebuilt first and sized from maxIter so that counts 0..maxIter have entries.
    createColorArray(maxIter);

    createFractalData();

    grapherHasBeenResized = false; // False until resized again.
  }

  /*
   * Image region definition.
   */

  // Location of the region plotted on screen, kept in step with the pads and the size.
  protected int xPixelStart = 12;
  /**
   * Each end is the size minus the pad, e.g. width 400 with right pad 12 gives 388.
   */
  protected int xPixelEnd = 88;
  protected int yPixelStart = 12;
  protected int yPixelEnd = 88;

  @Override
  public void setBottomPad(int bottomPad) {
    super.setBottomPad(bottomPad);
    // This uses the current height, so a pad set before sizing is recomputed by setSize or
    // setBounds.
    yPixelEnd = getSize().height - bottomPad;
  }

  @Override
  public void setTopPad(int topPad) {
    super.setTopPad(topPad);
    yPixelStart = topPad;
  }

  @Override
  public void setLeftPad(int leftPad) {
    super.setLeftPad(leftPad);
    xPixelStart = leftPad;
  }

  @Override
  public void setRightPad(int rightPad) {
    super.setRightPad(rightPad);
    xPixelEnd = getSize().width - rightPad;
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    xPixelStart = leftPad;
    yPixelStart = topPad;
    // This uses the new width argument so the end follows the size just applied.
    xPixelEnd = width - rightPad;
    yPixelEnd = height - bottomPad;
  }

  @Override
  public void setSize(int width, int height) {
    super.setSize(width, height);
    xPixelStart = leftPad;
    yPixelStart = topPad;
    xPixelEnd = width - rightPad;
    yPixelEnd = height - bottomPad;
  }

  @Override
  public void setSize(Dimension d) {
    super.setSize(d);
    xPixelStart = leftPad;
    yPixelStart = topPad;
    xPixelEnd = d.width - rightPad;
    yPixelEnd = d.height - bottomPad;
  }

  //----------------------------------------------------------------------------
  // Fractal Graph Styles - Methods for coloring fractal images.
  //----------------------------------------------------------------------------
   /*
    * Color schemes. The "Devaney" style is one of the original fractal coloring methods.
    */
  public static final int ALFELD = 0;
  public static final int DEVANEY = 1;
  public static final int HEINOLDBASIC = 2;
  public static final int HEINOLDIMPROVED = 3;
  public static final int ASHLOCKJAMIESON = 4;
  public static final int ROLF1 = 5;
  public static final int ROLF2 = 6;
  public static final int BLACK_WHITE = 7; // Escaping points drawn in white.
  public static final int DEVANEY_STANKEWITZ = 8; // An improved Devaney
  public static final int TWO_COLOR = 9;    // Two colors - escape color and no-escape color.

  // Fractal styles
  public static final int MANDELBROT = 10;
  public static final int JULIA = 11;
  public static final int REAL_NEWTON = 12;
  public static final int COMPLEX_NEWTON = 13;
  public static final int COMPLEX_NEWTON_PARAMETER_PLANE = 14;
  public static final int COMPLEX_NEWTON_DYNAMIC_PLANE = 15;

  // ----------------------------------------------------------------------------------------------------------
  //             Color Array and its attributes
  // ----------------------------------------------------------------------------------------------------------

  /**
   * colorArray is an array of colors (single-integer colors as required by PixelGrabbers) used to color
   * the fractal image.
   */
  protected int[] colorArray = null;

  /**
   * Returns the live table, so writes through it change later renders.
   */
  public int[] getColorArray() {
    return colorArray;
  }

  public void setColorArray(int[] colorArray) {
    this.colorArray = colorArray;
  }

  public int getColorArray(int index) {
    return this.colorArray[index];
  }

  public void setColorArray(int index, int newColorArray) {
    this.colorArray[index] = newColorArray;
  }

  /**
   * Builds colorArray for the current colorScheme. Base colors sit at 0..numColors-1 and shade j
   * of color i at i + j*numColors. With 101 colors and 3 shades the array holds 303 entries, and
   * shade 2 of color 5 is at 207. An unknown scheme leaves colorArray and numColors unchanged.
   */
  public void createColorArray(int maxColors) {
    // maxColors is the upper bound of color array.
    float scale = 0;
    int red = 0;
    int blue = 0;
    int green = 0;

    // Parameters for Ashlock/Jamieson coloring
    double AR = .119;
    double AG = .115;
    double AB = .111;
    double BR = .8;
    double BG = 1.8;
    double BB = 2.8;

    float[] hueSatBright = new float[3];  // Holds hue, saturatation, brightness
    Color[] rolf2ColorArray = null;
    Color tempColor = null;
    switch (this.colorScheme) {
      // numShadesEachColor is ignored here; every escaping pixel gets this one color.
      case FractalGrapher.BLACK_WHITE:   // Color array is 1 element with only a WHITE color.
        numColors = 1;
        colorArray = new int[1];

        red = Color.white.getRed();
        green = Color.white.getGreen();
        blue = Color.white.getBlue();

        colorArray[0] = (alpha << 24) | (red << 16) | (green << 8) | (blue);
        break;

      case FractalGrapher.ALFELD:
        numColors = maxColors + 1;
        colorArray = new int[(maxColors + 1) * numShadesEachColor];
        for (int i = 0; i <= numColors - 1; i++) {

          // Scale runs from 1 at i = 0 to 0 at i = maxColors, so low counts lean to farColor and
          // high counts to nearColor. With maxColors 100, i = 25 mixes 25% near and 75% far.
          scale = (float) (numColors - 1 - i) / maxColors;
          red = Convert.toRoundedInt((1.0 - scale) * nearColor.getRed() + scale * farColor.getRed());
          blue = Convert.toRoundedInt((1.0 - scale) * nearColor.getBlue() + scale * farColor.getBlue());
          green = Convert.toRoundedInt((1.0 - scale) * nearColor.getGreen() + scale * farColor.getGreen());
          colorArray[i] = (alpha << 24) | (red << 16) | (green << 8) | (blue);

          // Add extra shades if numShadesEachColor > 1
          if (numShadesEachColor > 1) {
            // Shades are derived from the HSB form of the base color.
            hueSatBright = Color.RGBtoHSB(red, green, blue, hueSatBright); // Update hue, sat, and bright.

            for (int j = 1; j <= numShadesEachColor - 1; j++) {  // Add shades to (i+j*numColors) colorArray position.
              colorArray[i + j * numColors] = getColorShade(j, hueSatBright);
            }
          }
        }
        break;

      case FractalGrapher.DEVANEY:
      case FractalGrapher.DEVANEY_STANKEWITZ: // Improved Devaney color scheme
        numColors = maxColors + 1;
        colorArray = new int[(maxColors + 1) * numShadesEachColor];
        for (int i = 0; i <= maxColors; i++) {  // Create base number of colors || Thus (numColors = maxColors + 1).
          // Hue sweeps the whole circle, so both ends of the table are red.
          scale = ((float) i) / maxColors;      // Create colorArray[0] ... colorArray[numColors-1]

          // Brightness stays full for the first half, then falls as 2 - 2*scale, giving 0.5 at
          // scale 0.75 and black at scale 1.
          if (scale < .5) {
            // Color.HSBtoRGB sets the top byte to 0xff, so base entries are opaque whatever alpha
            // holds; shades still use alpha.
            colorArray[i] = Color.HSBtoRGB(scale, 1, 1);
          } else {
            colorArray[i] = Color.HSBtoRGB(scale, 1, 2 - 2 * scale);
          }
          // Add extra shades if numShadesEachColor > 1
          if (numShadesEachColor > 1) {
            // NOTE: tempColor extracts red, green, and blue values from colorArray[i].
            // The above statement: "colorArray[i] = Color.HSBtoRGB(scale, 1, 1);" (for example)
            // has converted the Color (hue, sat, brightness) = scale, 1, 1 to an integer color.
            tempColor = new Color(colorArray[i]);  // Create tempColor in order to extract float hue, float saturation, float brightness.
            hueSatBright = Color.RGBtoHSB(tempColor.getRed(), tempColor.getGreen(), tempColor.getBlue(), hueSatBright); // hueSatBright[0] loaded with float hue, etc.

            for (int j = 1; j <= numShadesEachColor - 1; j++) {  // Add shades to (i+j*numColors) colorArray position.
              colorArray[i + j * numColors] = getColorShade(j, hueSatBright);
            }
          }
        }
        break;

      // -----------------------------------------------------------
      // Heinold Colors - 2 methods
      // -----------------------------------------------------------

      case FractalGrapher.HEINOLDBASIC:
        // The size is fixed regardless of maxColors; the grapher wraps counts with % 200 to stay
        // inside.
        numColors = 200;
        // Math.max(1, ...) keeps room for the base colors when numShadesEachColor is 0 or less.
        colorArray = new int[numColors * Math.max(1, numShadesEachColor)];

        red = 0;
        blue = 50;

        for (int i = 0; i <= 199; i++) {
          // Green runs 50..249 with red 0 and blue 50, a single green ramp.
          green = 50 + i;
          colorArray[i] = (alpha << 24) | (red << 16) | (green << 8) | (blue);

          // Add extra shades if numShadesEachColor > 1
          if (numShadesEachColor > 1) {
            hueSatBright = Color.RGBtoHSB(red, green, blue, hueSatBright);
            for (int j = 1; j <= numShadesEachColor - 1; j++) {  // Add shades to (i+j*numColors) colorArray position.
              colorArray[i + j * numColors] = getColorShade(j, hueSatBright);
            }
          }
        }
        break;

      case FractalGrapher.HEINOLDIMPROVED:

        // The size is fixed at 195; the grapher wraps counts with % 195.
        numColors = 195;
        colorArray = new int[numColors * Math.max(1, numShadesEachColor)];

        for (int i = 0; i <= 194; i++) {
          // Each channel is piecewise linear in steps of 8 or 16 and stays within 0..240. For
          // example, red rises 0..224 over i = 60..74 and holds 240 over 75..104.
          if (i < 60) {
            red = 0;
          } else if (i >= 60 && i < 75) {
            red = 16 * (i - 60);
          } else if (i >= 75 && i < 105) {
            red = 240;
          } else if (i >= 105 && i < 135) {
            red = 240 - 8 * (i - 105);
          } else if (i >= 135 && i < 165) {
            red = 8 * (i - 135);
          } else {
            red = 240 - 8 * (i - 165);
          }

          if (i < 30) {
            green = 0;
          } else if (i >= 30 && i < 60) {
            green = 8 * (i - 30);
          } else if (i >= 60 && i < 75) {
            green = 240;
          } else if (i >= 75 && i < 105) {
            green = 240 - 8 * (i - 75);
          } else if (i >= 105 && i < 135) {
            green = 0;
          } else if (i >= 135 && i < 165) {
            green = 8 * (i - 135);
          } else {
            green = 240 - 8 * (i - 165);
          }

          if (i < 30) {
            blue = 240 - 8 * i;
          } else if (i >= 30 && i < 135) {
            blue = 0;
          } else if (i >= 135 && i < 165) {
            blue = 8 * (i - 135);
          } else {
            blue = 240;
          }

          //Add and display the color in the traditional way:
          colorArray[i] = (alpha << 24) | (red << 16) | (green << 8) | (blue);

          // Add extra shades if numShadesEachColor > 1
          if (numShadesEachColor > 1) {
            hueSatBright = Color.RGBtoHSB(red, green, blue, hueSatBright);
            for (int j = 1; j <= numShadesEachColor - 1; j++) {  // Add shades to (i+j*numColors) colorArray position.
              colorArray[i + j * numColors] = getColorShade(j, hueSatBright);
            }
          }

        } // End "for (i = 0; i <= 194; i++)"
        break; // End HEINOLDIMPROVED  case

      case FractalGrapher.ASHLOCKJAMIESON:

        numColors = maxColors + 1; // 0..MaxColors
        colorArray = new int[numColors * Math.max(1, numShadesEachColor)];

        for (int i = 0; i <= maxColors - 1; i++) {
          // Each channel is a cosine with its own frequency and phase, so the channels drift apart
          // as i grows. At i = 0, red is about 127 + 128*cos(0.8), roughly 216.
          red = Convert.toInt(127.0 + 128 * Math.cos(AR * i + BR));
          green = Convert.toInt(127.0 + 128 * Math.cos(AG * i + BG));
          blue = Convert.toInt(127.0 + 128 * Math.cos(AB * i + BB));
          colorArray[i] = (alpha << 24) | (red << 16) | (green << 8) | (blue);

          // Add extra shades if numShadesEachColor > 1
          if (numShadesEachColor > 1) {
            hueSatBright = Color.RGBtoHSB(red, green, blue, hueSatBright);
            for (int j = 1; j <= numShadesEachColor - 1; j++) {  // Add shades to (i+j*numColors) colorArray position.
              colorArray[i + j * numColors] = getColorShade(j, hueSatBright);
            }
          }
        }
        break; // End ASHLOCKJAMIESON case

      // ---------------------------------------------------------------------------------------------
      // ROLF1 and ROLF2 Coloring Schemes
      // ---------------------------------------------------------------------------------------------
      case FractalGrapher.ROLF1:

        // This is the same hue sweep as DEVANEY, but the count comes from maxRolfColors, giving 21
        // base colors by default.
        numColors = maxRolfColors + 1;
        colorArray = new int[numColors * Math.max(1, numShadesEachColor)];
        for (int i = 0; i <= maxRolfColors; i++) {  // Create base number of colors || Thus (numColors = maxRolfColors + 1).
          scale = ((float) i) / maxRolfColors;      // Create colorArray[0] ... colorArray[numColors-1]

          if (scale < .5) {
            colorArray[i] = Color.HSBtoRGB(scale, 1, 1);
          } else {
            colorArray[i] = Color.HSBtoRGB(scale, 1, 2 - 2 * scale);
          }

          // Add extra shades if numShadesEachColor > 1
          if (numShadesEachColor > 1) {
            // NOTE: tempColor extracts red, green, and blue values from colorArray[i].
            // The above statement: "colorArray[i] = Color.HSBtoRGB(scale, 1, 1);" (for example)
            // has converted the Color (hue, sat, brightness) = scale, 1, 1 to an integer color.
            tempColor = new Color(colorArray[i]);  // Create tempColor in order to extract float hue, float saturation, float brightness.
            hueSatBright = Color.RGBtoHSB(tempColor.getRed(), tempColor.getGreen(), tempColor.getBlue(), hueSatBright); // hueSatBright[0] loaded with float hue, etc.

            for (int j = 1; j <= numShadesEachColor - 1; j++) {  // Add shades to (i+j*numColors) colorArray position.
              colorArray[i + j * numColors] = getColorShade(j, hueSatBright);
            }
          }
        }

        break;

      case FractalGrapher.ROLF2:
        // This overwrites the field, so any value from setNumRolf2Colors is replaced by 15
        // whenever this scheme is built.
        numRolf2Colors = 15;  // numRolf2Colors is hardcoded into this routine.
        numColors = numRolf2Colors;

        rolf2ColorArray = new Color[numRolf2Colors];

        rolf2ColorArray[0] = new Color(0, 255, 255); // Cyan
        rolf2ColorArray[1] = new Color(0, 0, 255);  // Blue
        rolf2ColorArray[2] = new Color(255, 0, 25); //Red
        rolf2ColorArray[3] = new Color(128, 128, 128); //Gray
        rolf2ColorArray[4] = new Color(0, 128, 0); // Dark green
        rolf2ColorArray[5] = new Color(0, 255, 0); // Green
        rolf2ColorArray[6] = new Color(128, 0, 0); // Maroon
        rolf2ColorArray[7] = new Color(0, 0, 128); // Dark blue
        rolf2ColorArray[8] = new Color(128, 128, 0); // Dark yellow
        rolf2ColorArray[9] = new Color(128, 0, 128); // Purple
        rolf2ColorArray[10] = new Color(255, 0, 0); // Red
        rolf2ColorArray[11] = new Color(192, 192, 192); // Light gray
        rolf2ColorArray[12] = new Color(0, 128, 128); // Teal
        rolf2ColorArray[13] = new Color(255, 255, 0); // Yellow
        rolf2ColorArray[14] = new Color(255, 255, 255); // white

        colorArray = new int[numColors * numShadesEachColor]; // Create colorArray from primary colors
        for (int i = 0; i < numRolf2Colors; i++) {
          red = rolf2ColorArray[i].getRed();
          green = rolf2ColorArray[i].getGreen();
          blue = rolf2ColorArray[i].getBlue();
          colorArray[i] = (alpha << 24) | (red << 16) | (green << 8) | (blue);

          // Add extra shades if numShadesEachColor > 1
          if (numShadesEachColor > 1) {
            hueSatBright = Color.RGBtoHSB(red, green, blue, hueSatBright);

            for (int j = 1; j <= numShadesEachColor - 1; j++) {  // Add shades to (i+j*numColors) colorArray position.
              colorArray[i + j * numColors] = getColorShade(j, hueSatBright);
            }
          }

        }
        break;
      case FractalGrapher.TWO_COLOR:
        // Only the escape color is stored; pixels that never escape take noEscapeColorInt.
        numColors = 1;
        colorArray = new int[1];

        red = escapeColor.getRed();
        green = escapeColor.getGreen();
        blue = escapeColor.getBlue();

        colorArray[0] = (alpha << 24) | (red << 16) | (green << 8) | (blue);
        break;

    } // End Select Color scheme
  } // end createColorArray method

  // ----------------------------------------------------------------------------------------------------------
  // Process hue, sat, bright colors into shades based on localHueSatBright and shadeNumber.
  // The Java builtin getHSBColor(float h, float s, float b) serves up the final product.
  // ----------------------------------------------------------------------------------------------------------
  private double shadeFactor = .1; // Fraction by which each shade reduces saturation and brightness.

  /**
   * Takes effect at the next createColorArray; existing shades are not recomputed.
   */
  public void setShadeFactor(double shadeFactor) {
    this.shadeFactor = shadeFactor;
  }

  /**
   * Shade n multiplies saturation and brightness by 1 - n*shadeFactor. With 0.1, shade 3 keeps 70%
   * of each and shade 10 is black.
   */
  private int getColorShade(int shadeNumber, float[] localHueSatBright) {
    Color tempColor = null;
    int localRed = 0;
    int localGreen = 0;
    int localBlue = 0;

    float scale = (float) shadeNumber * (float) shadeFactor;                // Higher shade numbers give darker, less saturated colors.

    tempColor = Color.getHSBColor(localHueSatBright[0], (1 - scale) * localHueSatBright[1], (1 - scale) * localHueSatBright[2]);
    localRed = tempColor.getRed();
    localGreen = tempColor.getGreen();
    localBlue = tempColor.getBlue();

    return (alpha << 24) | (localRed << 16) | (localGreen << 8) | (localBlue);
  }

  // ----------------------------------------------------------------------------------------------------------
  // Non-array and miscellaneous colors and attributes for the color scheme.
  // ----------------------------------------------------------------------------------------------------------

  protected int colorScheme = FractalGrapher.ALFELD;

  public int getColorScheme() {
    return colorScheme;
  }

  /**
   * Packed copy of farColor. setFarColor updates both, but a direct field write does not.
   */
  protected int farColorInt = (alpha << 24) | ((20 << 16)) | ((50 << 8)) | ((125));

  protected Color farColor = new Color(20, 50, 125);

  public Color getFarColor() {
    return farColor;
  }

  /**
   * Number of iterations applied before the escape test is first made.
   */
  protected int minIter = 1;

  public int getMinIter() {
    return minIter;
  }

  public void setMinIter(int minIter) {
    this.minIter = minIter;
  }

  /**
   * The color table is sized from this value, so after setMaxIter the table must be rebuilt
   * (createBackgroundImage) before rendering, or lookups by count can run past its end.
   */
  protected int maxIter = 100;

  public int getMaxIter() {
    return maxIter;
  }

  protected int nearColorInt = (alpha << 24) | ((0 << 16)) | ((255 << 8)) | ((0));

  protected Color nearColor = new Color(0, 255, 0);

  public Color getNearColor() {
    return nearColor;
  }

  /**
   * Written directly into pixels that never escape; setNoEscapeColor keeps it in step with
   * noEscapeColor.
   */
  protected int noEscapeColorInt = (alpha << 24) | ((0 << 16)) | ((0 << 8)) | ((0));

  protected Color noEscapeColor = Color.BLACK;

  public Color getNoEscapeColor() {
    return noEscapeColor;
  }

  public void setColorScheme(int colorScheme) {
    this.colorScheme = colorScheme;
  }

  public void setFarColor(Color farColor) {
    this.farColor = farColor;
    farColorInt = (alpha << 24) | ((farColor.getRed() << 16)) | ((farColor.getGreen() << 8)) | ((farColor.getBlue()));
  }

  public void setMaxIter(int maxIter) {
    this.maxIter = maxIter;
  }

  public void setNearColor(Color nearColor) {
    this.nearColor = nearColor;
    nearColorInt = (alpha << 24) | ((nearColor.getRed() << 16)) | ((nearColor.getGreen() << 8)) | ((nearColor.getBlue()));
  }

  public void setNoEscapeColor(Color noEscapeColor) {
    this.noEscapeColor = noEscapeColor;
    noEscapeColorInt = (alpha << 24) | ((noEscapeColor.getRed() << 16)) | ((noEscapeColor.getGreen() << 8)) | ((noEscapeColor.getBlue()));
  }

  // ----------------------------------------------------------------------------------------------------------
  //  Number of colors for the ROLF1 and ROLF2 schemes.
  // ----------------------------------------------------------------------------------------------------------
  protected int maxRolfColors = 20;

  public int getMaxRolfColors() {
    return maxRolfColors;
  }

  /**
   * Takes effect at the next createColorArray under ROLF1.
   */
  public void setMaxRolfColors(int maxRolfColors) {
    this.maxRolfColors = maxRolfColors;
  }

  protected int numRolf2Colors = 30;

  public int getNumRolf2Colors() {
    return numRolf2Colors;
  }

  public void setNumRolf2Colors(int numRolf2Colors) {
    this.numRolf2Colors = numRolf2Colors;
  }

  /**
   * Sampling step for the DEVANEY_STANKEWITZ table. The index is (rate * count) % maxIter, so with
   * rate 3 and maxIter 100 a count of 40 uses entry 20.
   */
  protected int colorSampleRate = 3;

  public int getColorSampleRate() {
    return colorSampleRate;
  }

  public void setColorSampleRate(int colorSampleRate) {
    this.colorSampleRate = colorSampleRate;
  }

  // ----------------------------------------------------------------------------------------------------------
  /*  Two color scheme
   * escapeColor is the primary color of the TWO_COLOR color scheme. The secondary
   * color is always noEscapeColorInt which is set by setNoEscapeColor().
   */
  // ----------------------------------------------------------------------------------------------------------
  protected Color escapeColor = new Color(204, 0, 0);

  public Color getEscapeColor() {
    return escapeColor;
  }

  /**
   * Read only when the table is built, so a change shows after createColorArray.
   */
  public void setEscapeColor(Color escapeColor) {
    this.escapeColor = escapeColor;
  }

// ----------------------------------------------------------------------------------------------------------
// The kind of fractal being graphed (MANDELBROT, JULIA, REAL_NEWTON, COMPLEX_NEWTON, ...). This is
// separate from the coloring algorithm (one of the color schemes).
// ----------------------------------------------------------------------------------------------------------

  protected int fractalGraphStyle = FractalGrapher.MANDELBROT;

  public int getFractalGraphStyle() {
    return fractalGraphStyle;
  }

  public void setFractalGraphStyle(int fractalGraphStyle) {
    this.fractalGraphStyle = fractalGraphStyle;
  }

  // ----------------------------------------------------------------------------------------------------------
  // numShadesEachColor - Determines how many extra shades of each color to use.
  // ----------------------------------------------------------------------------------------------------------
  protected int numShadesEachColor = 1; // Number of shades for each color.

  public int getNumShadesEachColor() {
    return numShadesEachColor;
  }

  /**
   * Applies at the next createColorArray; at 1 only base colors are built.
   */
  public void setNumShadesEachColor(int numShadesEachColor) {
    this.numShadesEachColor = numShadesEachColor;
  }

  // ----------------------------------------------------------------------------------------------------------
  // Number of colors (base color) in primary array. This does not include extra shades.
  // In some cases, such as ROLF2, a constant number of colors are used. In other cases,
  // numColors is maxColors+1 since there is one color for each iteration 0..maxColors.
  // ----------------------------------------------------------------------------------------------------------
  protected int numColors = 0; // Number of colors (base) without extra shades.

  public int getNumColors() {
    return numColors;
  }

  /**
   * Replaced by the next createColorArray.
   */
  public void setNumColors(int numColors) {
    this.numColors = numColors;
  }

}
