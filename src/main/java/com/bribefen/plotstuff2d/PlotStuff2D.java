/*
 * Draws the first n points of two parallel arrays in the grapher's pixel coordinates, where n is
 * the least of numPoints and the two array lengths. Each finite point gets a mark unless the style
 * is 2, and a line to the previous finite point unless the style is 1. A non-finite point breaks
 * the line, and subclasses change the mark by overriding plotPoint.
 */
package com.bribefen.plotstuff2d;

import com.bribefen.grapher2d.Grapher2D;

import java.awt.Graphics;

/**
 * The first numPoints points (dataX[i], dataY[i]), drawn as points (plot style 1), joined by lines (2)
 * or both (3). Points that are not finite are left out.
 */
public class PlotStuff2D extends PlotStuff {
  protected double[] dataX = null;
  protected double[] dataY = null;
  protected int numPoints = 0;
  protected int plotStyle = 2;

  public void setDataX(double[] dataX) {
    this.dataX = dataX;
  }

  public void setDataY(double[] dataY) {
    this.dataY = dataY;
  }

  public void setNumPoints(int numPoints) {
    this.numPoints = numPoints;
  }

  public void setPlotStyle(int plotStyle) {
    this.plotStyle = plotStyle;
  }

  @Override
  public void plot(Graphics g, Grapher2D grapher) {
    // Both arrays must be set before plot runs; with numPoints 10 and lengths 8 and 6, only 6
    // points are drawn.
    int n = Math.min(numPoints, Math.min(dataX.length, dataY.length));
    boolean lastPlotted = false;
    int lastX = 0;
    int lastY = 0;
    g.setColor(plotColor);
    for (int i = 0; i < n; i++) {
      // A NaN or infinity in either coordinate makes the sum non-finite; clearing lastPlotted
      // leaves a gap instead of a line across the bad point.
      if (Double.isNaN(dataX[i] + dataY[i]) || Double.isInfinite(dataX[i] + dataY[i])) {
        lastPlotted = false;
        continue;
      }
      int x = grapher.getXPixel(dataX[i]);
      int y = grapher.getYPixel(dataY[i]);
      if (plotStyle != 2) {
        plotPoint(g, x, y);
      }
      if (plotStyle != 1 && lastPlotted) {
        g.drawLine(lastX, lastY, x, y);
      }
      lastX = x;
      lastY = y;
      lastPlotted = true;
    }
  }

  protected void plotPoint(Graphics g, int x, int y) {
    g.fillRect(x - 1, y - 1, 3, 3);
  }
}
