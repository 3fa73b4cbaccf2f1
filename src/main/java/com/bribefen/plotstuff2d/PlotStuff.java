package com.bribefen.plotstuff2d;

import com.bribefen.grapher2d.Grapher2D;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Data that a grapher draws in its own coordinates, in one plot color.
 */
public abstract class PlotStuff {
  /**
   * Black until setPlotColor is called.
   */
  protected Color plotColor = Color.BLACK;

  public void setPlotColor(Color plotColor) {
    this.plotColor = plotColor;
  }

  /**
   * The grapher turns data values into pixels; subclasses draw in plotColor.
   */
  public abstract void plot(Graphics g, Grapher2D grapher);
}
