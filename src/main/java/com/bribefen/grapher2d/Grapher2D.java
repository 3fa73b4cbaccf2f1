package com.bribefen.grapher2d;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JPanel;

/**
 * A panel that plots the rectangle [xMin, xMax] x [yMin, yMax] of the plane in the region of pixels
 * x in [leftPad, width-rightPad), y in [topPad, height-bottomPad): a background image of pixel colors,
 * then grid lines, axes with tic marks and the axis titles.
 */
public class Grapher2D extends JPanel {

  public Grapher2D() {
    setBackground(Color.WHITE);
    setFocusable(true); // Owners listen to the keys pressed over the grapher.
  }

  // ----------------------------------------------------------------------------
  // Domain
  // ----------------------------------------------------------------------------
  protected double xMin = -10.0;
  protected double xMax = 10.0;
  protected double yMin = -10.0;
  protected double yMax = 10.0;

  /**
   * Each single setter recomputes the background image; setDomainRange sets all four with one
   * recompute.
   */
  public void setXMin(double xMin) {
    this.xMin = xMin;
    domainChanged();
  }

  public void setXMax(double xMax) {
    this.xMax = xMax;
    domainChanged();
  }

  public void setYMin(double yMin) {
    this.yMin = yMin;
    domainChanged();
  }

  public void setYMax(double yMax) {
    this.yMax = yMax;
    domainChanged();
  }

  /**
   * @param domainRange {xMin, xMax, yMin, yMax}
   */
  public void setDomainRange(double[] domainRange) {
    // The values are copied and the array is not kept. It needs at least four entries.
    xMin = domainRange[0];
    xMax = domainRange[1];
    yMin = domainRange[2];
    yMax = domainRange[3];
    domainChanged();
  }

  // A background image belongs to the domain, so a new domain computes it again.
  private void domainChanged() {
    if (usingBackgroundImage) {
      createBackgroundImage();
    }
    repaint();
  }

  // ----------------------------------------------------------------------------
  // Pads around the plot region, in pixels
  // ----------------------------------------------------------------------------
  protected int leftPad = 12;
  protected int rightPad = 12;
  protected int topPad = 12;
  protected int bottomPad = 12;

  public void setLeftPad(int leftPad) {
    this.leftPad = leftPad;
    repaint();
  }

  public void setRightPad(int rightPad) {
    this.rightPad = rightPad;
    repaint();
  }

  public void setTopPad(int topPad) {
    this.topPad = topPad;
    repaint();
  }

  public void setBottomPad(int bottomPad) {
    this.bottomPad = bottomPad;
    repaint();
  }

  // ----------------------------------------------------------------------------
  // Pixel <-> value, linear over the plot region; y grows upward.
  // ----------------------------------------------------------------------------
  public double getXVal(int xPixel) {
    // Pixel leftPad maps to xMin and width - rightPad to xMax. With width 300, pads 12 and domain
    // [-2, 2], pixel 150 gives -2 + 138*4/276 = 0.
    return xMin + (xPixel - leftPad) * (xMax - xMin) / (getWidth() - leftPad - rightPad);
  }

  public double getYVal(int yPixel) {
    // Row topPad maps to yMax and height - bottomPad to yMin, so y grows upward.
    return yMax - (yPixel - topPad) * (yMax - yMin) / (getHeight() - topPad - bottomPad);
  }

  public int getXPixel(double x) {
    // Adding 0.5 before floor rounds to the nearest pixel, halves upward. In the example above, x
    // = 0 gives floor(12 + 138 + 0.5), pixel 150.
    return (int) Math.floor(leftPad + (x - xMin) * (getWidth() - leftPad - rightPad) / (xMax - xMin) + 0.5);
  }

  public int getYPixel(double y) {
    return (int) Math.floor(topPad + (yMax - y) * (getHeight() - topPad - bottomPad) / (yMax - yMin) + 0.5);
  }

  /*
   * The pixel column where x = 0 and the pixel row where y = 0, kept inside the plot region.
   */
  protected int axesIntersectXPix = 0;
  protected int axesIntersectYPix = 0;

  public void locateAxes() {
    // Clamped to the plot region, so when 0 lies outside the domain the axis runs along the
    // nearest edge.
    axesIntersectXPix = Math.max(leftPad, Math.min(getWidth() - rightPad - 1, getXPixel(0.0)));
    axesIntersectYPix = Math.max(topPad, Math.min(getHeight() - bottomPad - 1, getYPixel(0.0)));
  }

  // ----------------------------------------------------------------------------
  // Background image: pixelColors holds width*height ARGB colors.
  // ----------------------------------------------------------------------------
  protected int alpha = 255;
  protected int[] pixelColors = null;
  protected boolean usingBackgroundImage = false;
  /**
   * Set by setBounds on a size change, and cleared by init at the next paint.
   */
  protected boolean grapherHasBeenResized = false;

  public void setUsingBackgroundImage(boolean usingBackgroundImage) {
    this.usingBackgroundImage = usingBackgroundImage;
  }

  /**
   * Sizes pixelColors to the panel and fills it with the background color.
   */
  public void reColorBackground() {
    int size = getWidth() * getHeight();
    // Reuses the array while the size is unchanged.
    if (pixelColors == null || pixelColors.length != size) {
      pixelColors = new int[size];
    }
    // Alpha goes in the top byte and the background's RGB below it: alpha 255 on white gives
    // 0xFFFFFFFF.
    Arrays.fill(pixelColors, (alpha << 24) | (getBackground().getRGB() & 0xFFFFFF));
  }

  public void createBackgroundImage() {
    // In this class the image is just the background color.
    reColorBackground();
  }

  /**
   * Readies the image for the current size.
   */
  public void init() {
    if (usingBackgroundImage) {
      createBackgroundImage();
    } else {
      reColorBackground();
    }
    grapherHasBeenResized = false;
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    // Only a size change marks the image stale; a move keeps it.
    if (width != getWidth() || height != getHeight()) {
      grapherHasBeenResized = true;
    }
    super.setBounds(x, y, width, height);
  }

  public void plotData() {
    repaint();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    int width = getWidth();
    int height = getHeight();
    // The image is rebuilt here, once the new size is in effect.
    if (grapherHasBeenResized) {
      init();
    }
    // pixelColors may still be sized for an earlier size, so it is drawn only when it matches.
    if (pixelColors != null && pixelColors.length == width * height && width > 0) {
      BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      // Row-major with scan width width: pixel (x, y) is pixelColors[y*width + x].
      image.setRGB(0, 0, width, height, pixelColors, 0, width);
      g.drawImage(image, 0, 0, null);
    }
    // Found on every paint, as the size and domain may have changed.
    locateAxes();
    drawAxes(g);
    drawTitles(g);
  }

  // ----------------------------------------------------------------------------
  // Axes, tic marks and grid
  // ----------------------------------------------------------------------------
  /*
   * 0 none, 1 crossed axes, 2 boxed axes, 3 crossed and boxed, 4 crossed axes and grid, 5 boxed and grid,
   * 6 crossed, boxed and grid.
   */
  protected int axesStyle = 4;
  protected Color axesColor = Color.BLACK;
  protected Color gridColor = Color.LIGHT_GRAY;
  protected double xTicSpacing = 0.5;
  protected double yTicSpacing = 0.5;
  protected double xGridSpacing = 0.5;
  protected double yGridSpacing = 0.5;

  /**
   * The style, color and spacing setters do not repaint; they take effect at the next paint.
   */
  public void setAxesStyle(int axesStyle) {
    this.axesStyle = axesStyle;
  }

  public Color getAxesColor() {
    return axesColor;
  }

  public void setAxesColor(Color axesColor) {
    this.axesColor = axesColor;
  }

  public Color getGridColor() {
    return gridColor;
  }

  public void setGridColor(Color gridColor) {
    this.gridColor = gridColor;
  }

  public void setXTicSpacing(double xTicSpacing) {
    this.xTicSpacing = xTicSpacing;
  }

  public void setYTicSpacing(double yTicSpacing) {
    this.yTicSpacing = yTicSpacing;
  }

  public void setXGridSpacing(double xGridSpacing) {
    this.xGridSpacing = xGridSpacing;
  }

  public void setYGridSpacing(double yGridSpacing) {
    this.yGridSpacing = yGridSpacing;
  }

  private void drawAxes(Graphics g) {
    int left = leftPad;
    int right = getWidth() - rightPad - 1;
    int top = topPad;
    int bottom = getHeight() - bottomPad - 1;
    boolean crossed = axesStyle == 1 || axesStyle == 3 || axesStyle == 4 || axesStyle == 6;
    boolean boxed = axesStyle == 2 || axesStyle == 3 || axesStyle == 5 || axesStyle == 6;

    // Styles 4 to 6 have a grid. It is drawn first, so the axes lie over it.
    if (axesStyle >= 4) {
      g.setColor(gridColor);
      for (int x : pixelsOfMultiples(xGridSpacing, true)) {
        g.drawLine(x, top, x, bottom);
      }
      for (int y : pixelsOfMultiples(yGridSpacing, false)) {
        g.drawLine(left, y, right, y);
      }
    }
    g.setColor(axesColor);
    if (crossed) {
      g.drawLine(left, axesIntersectYPix, right, axesIntersectYPix);
      g.drawLine(axesIntersectXPix, top, axesIntersectXPix, bottom);
      // Tics are 5 pixels long, centered on the axis.
      for (int x : pixelsOfMultiples(xTicSpacing, true)) {
        g.drawLine(x, axesIntersectYPix - 2, x, axesIntersectYPix + 2);
      }
      for (int y : pixelsOfMultiples(yTicSpacing, false)) {
        g.drawLine(axesIntersectXPix - 2, y, axesIntersectXPix + 2, y);
      }
    }
    if (boxed) {
      g.drawRect(left, top, right - left, bottom - top);
      // Boxed tics run 4 pixels inward from the bottom and left edges.
      for (int x : pixelsOfMultiples(xTicSpacing, true)) {
        g.drawLine(x, bottom, x, bottom - 3);
      }
      for (int y : pixelsOfMultiples(yTicSpacing, false)) {
        g.drawLine(left, y, left + 3, y);
      }
    }
  }

  // The pixels of the multiples of spacing inside the domain; none where they would be denser than the pixels.
  private int[] pixelsOfMultiples(double spacing, boolean onXAxis) {
    double min = onXAxis ? xMin : yMin;
    double max = onXAxis ? xMax : yMax;
    int plotSize = onXAxis ? getWidth() - leftPad - rightPad : getHeight() - topPad - bottomPad;
    // The negated tests also turn away NaN. Domain width 4 with spacing 0.5 gives 8 intervals,
    // within 276 pixels, so they are drawn; spacing 0.001 gives 4000, so none are.
    if (!(spacing > 0) || !(Math.abs(max - min) / spacing <= plotSize)) {
      return new int[0];
    }
    // The multiples inside the range, whichever way round it is: [-2, 2] by 0.5 gives k = -4 to 4,
    // nine lines. long holds quotients for domains far from the origin.
    long first = (long) Math.ceil(Math.min(min, max) / spacing);
    long last = (long) Math.floor(Math.max(min, max) / spacing);
    int[] pixels = new int[(int) Math.max(0, last - first + 1)];
    for (int k = 0; k < pixels.length; k++) {
      // Each value is (first + k)*spacing rather than a running sum, so rounding errors do not
      // build up.
      pixels[k] = onXAxis ? getXPixel((first + k) * spacing) : getYPixel((first + k) * spacing);
    }
    return pixels;
  }

  // ----------------------------------------------------------------------------
  // Axis titles
  // ----------------------------------------------------------------------------
  protected String xAxisTitle = "x";
  protected String yAxisTitle = "y";
  protected Font xAxisTitleFont = new Font("Lucida Sans", Font.BOLD, 10);
  protected Font yAxisTitleFont = new Font("Lucida Sans", Font.BOLD, 10);

  /*
   * x-axis title: 0 none, 10 right end of the x axis, 11 right and above, 12 right and below, 13 left,
   * 14 left and above, 15 left and below.
   */
  protected int xAxisTitleLocation = 10;

  /*
   * y-axis title: 0 none, 20 top of the y axis, 21 top and right, 22 top and left, 23 bottom,
   * 24 bottom and right, 25 bottom and left.
   */
  protected int yAxisTitleLocation = 20;

  public void setXAxisTitle(String xAxisTitle) {
    this.xAxisTitle = xAxisTitle;
  }

  public void setYAxisTitle(String yAxisTitle) {
    this.yAxisTitle = yAxisTitle;
  }

  public Font getXAxisTitleFont() {
    return xAxisTitleFont;
  }

  public void setXAxisTitleFont(Font xAxisTitleFont) {
    this.xAxisTitleFont = xAxisTitleFont;
  }

  public void setYAxisTitleFont(Font yAxisTitleFont) {
    this.yAxisTitleFont = yAxisTitleFont;
  }

  public void setXAxisTitleLocation(int xAxisTitleLocation) {
    this.xAxisTitleLocation = xAxisTitleLocation;
  }

  public void setYAxisTitleLocation(int yAxisTitleLocation) {
    this.yAxisTitleLocation = yAxisTitleLocation;
  }

  private void drawTitles(Graphics g) {
    g.setColor(axesColor);
    if (xAxisTitleLocation != 0) {
      g.setFont(xAxisTitleFont);
      FontMetrics metrics = g.getFontMetrics();
      int location = xAxisTitleLocation % 10; // 0-2 at the right end, 3-5 at the left end: on, above, below
      // Right-end titles end 2 pixels inside the right pad; left-end titles start 2 pixels in.
      int x = (location < 3) ? getWidth() - rightPad - metrics.stringWidth(xAxisTitle) - 2 : leftPad + 2;
      // ascent/2 roughly centers the text on the axis, -3 lifts it above, and ascent + 1 drops it
      // below. Location 14: 4 % 3 = 1, so above the axis at the left end.
      int y = axesIntersectYPix + new int[] {metrics.getAscent() / 2, -3, metrics.getAscent() + 1}[location % 3];
      g.drawString(xAxisTitle, x, y);
    }
    if (yAxisTitleLocation != 0) {
      g.setFont(yAxisTitleFont);
      FontMetrics metrics = g.getFontMetrics();
      int location = yAxisTitleLocation % 10; // 0-2 at the top, 3-5 at the bottom: on, right, left
      int width = metrics.stringWidth(yAxisTitle);
      // Location 25: 5 % 3 = 2, so the title ends 3 pixels left of the axis.
      int x = axesIntersectXPix + new int[] {-width / 2, 4, -width - 3}[location % 3];
      // At the bottom, descenders end on the last row of the plot region.
      int y = (location < 3) ? topPad + metrics.getAscent() : getHeight() - bottomPad - metrics.getDescent() - 1;
      g.drawString(yAxisTitle, x, y);
    }
  }
}
