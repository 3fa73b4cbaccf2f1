package com.bribefen.plotstuff2d;

import java.awt.Graphics;

/**
 * The points of a PlotStuff2D, each drawn as a cross of crossSize pixels each way.
 */
public class Crosses2D extends PlotStuff2D {
  protected int crossSize = 3;

  public Crosses2D() {
    // Plot style 1 draws the points only, with no joining lines.
    plotStyle = 1;
  }

  public void setCrossSize(int crossSize) {
    this.crossSize = crossSize;
  }

  @Override
  protected void plotPoint(Graphics g, int x, int y) {
    // Each arm reaches crossSize pixels from the center, so a cross spans 2 * crossSize + 1
    // pixels.
    g.drawLine(x - crossSize, y, x + crossSize, y);
    g.drawLine(x, y - crossSize, x, y + crossSize);
  }
}
