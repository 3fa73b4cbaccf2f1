/*
 * A Grapher2D subclass that paints data traces and tracks the rectangle the user drags with the
 * mouse. paintComponent draws the base graph first, then the traces clipped to the plot region,
 * then the drag rectangle on top. The owner forwards mouse events: mousePressed records the
 * anchor, mouseDragged rebuilds the rectangle from the anchor and the pointer, and mouseReleased
 * closes it. When zooming is on, mouseReleased turns the pixel rectangle into domain values,
 * writes them to the objects given to registerObjects, and sets the domain.
 */
package com.bribefen.datagrapher2d;

import com.bribefen.functionfield.DoubleField;
import com.bribefen.grapher2d.Grapher2D;
import com.bribefen.plotstuff2d.PlotStuff;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * A Grapher2D that also draws traces of data and the rectangle dragged with the mouse. The owner
 * passes its mouse events on to mousePressed, mouseDragged and mouseReleased; with usingMouseDragForZoom
 * the released rectangle becomes the domain.
 */
public class DataGrapher2D extends Grapher2D {

  // ----------------------------------------------------------------------------
  // Traces: allData[orderTraces[k]] is drawn for k = 0 ... numTraces-1.
  // ----------------------------------------------------------------------------
  protected int numTraces = 0;
  /**
   * Holds indices into allData and needs at least numTraces entries, each a valid index.
   */
  protected int[] orderTraces = null;
  protected PlotStuff[] allData = null;

  public void setNumTraces(int numTraces) {
    this.numTraces = numTraces;
  }

  public void plotData(int[] orderTraces, PlotStuff[] allData) {
    this.orderTraces = orderTraces;
    this.allData = allData;
    plotData();
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (allData != null) {
      // Clipping a copy of the graphics keeps the zoom rectangle below unclipped; dispose frees
      // the copy.
      Graphics plotRegion = g.create();
      plotRegion.clipRect(leftPad, topPad, getWidth() - leftPad - rightPad, getHeight() - topPad - bottomPad);
      for (int k = 0; k < numTraces; k++) {
        allData[orderTraces[k]].plot(plotRegion, this);
      }
      plotRegion.dispose();
    }
    if (dragging && (showZoomRectangle || usingMouseDragForZoom)) {
      g.setColor(zoomRectangleColor);
      g.drawRect(zoomRectX, zoomRectY, zoomRectWidth, zoomRectHeight);
    }
  }

  // ----------------------------------------------------------------------------
  // The rectangle dragged with the mouse, in pixels
  // ----------------------------------------------------------------------------
  private boolean dragging = false;
  private int pressedX = 0;
  private int pressedY = 0;
  protected int zoomRectX = 0;
  protected int zoomRectY = 0;
  protected int zoomRectWidth = 0;
  protected int zoomRectHeight = 0;
  protected Color zoomRectangleColor = Color.BLACK;
  protected boolean showZoomRectangle = false;
  protected boolean usingMouseDragForZoom = false;

  // Take the new domain after a zoom.
  private double[] domainRange = null;
  private DoubleField[] domainFields = null;

  public void mousePressed(MouseEvent evt) {
    pressedX = evt.getX();
    pressedY = evt.getY();
    dragging = true;
    // Starts a zero-size rectangle at the press point, replacing the one from the previous drag.
    mouseDragged(evt);
  }

  public void mouseDragged(MouseEvent evt) {
    // Using min and abs keeps the width and height positive when the drag goes up or left.
    zoomRectX = Math.min(pressedX, evt.getX());
    zoomRectY = Math.min(pressedY, evt.getY());
    zoomRectWidth = Math.abs(evt.getX() - pressedX);
    zoomRectHeight = Math.abs(evt.getY() - pressedY);
  }

  /**
   * Ends the rectangle and, with usingMouseDragForZoom, zooms to it.
   * @return true when a rectangle of some size was dragged, false for a plain click.
   */
  public boolean mouseReleased(MouseEvent evt) {
    mouseDragged(evt);
    dragging = false;
    // A plain click, or a drag along a single row or column, has zero width or height and does not
    // zoom.
    boolean rectangleDragged = zoomRectWidth > 0 && zoomRectHeight > 0;
    if (rectangleDragged && usingMouseDragForZoom) {
      // Pixel rows grow downward, so the bottom edge gives yMin. For example, with leftPad 12, a
      // width of 424 and x in [-2, 2], zoomRectX 112 maps to -2 + 100*4/400 = -1.
      double[] range = {getXVal(zoomRectX), getXVal(zoomRectX + zoomRectWidth),
          getYVal(zoomRectY + zoomRectHeight), getYVal(zoomRectY)};
      // This is skipped when registerObjects was never called.
      for (int i = 0; i < 4 && domainRange != null; i++) {
        domainRange[i] = range[i];
        domainFields[i].setDoubleVal(range[i]);
        domainFields[i].setDoubleText(range[i]);
      }
      setDomainRange(range);
    }
    return rectangleDragged;
  }

  /**
   * The array is shared and overwritten in place on zoom; the fields are in the same order as its
   * entries.
   */
  public void registerObjects(double[] domainRange, DoubleField xMinField, DoubleField xMaxField,
      DoubleField yMinField, DoubleField yMaxField) {
    this.domainRange = domainRange;
    this.domainFields = new DoubleField[] {xMinField, xMaxField, yMinField, yMaxField};
  }

  public int getZoomRectX() {
    return zoomRectX;
  }

  public int getZoomRectY() {
    return zoomRectY;
  }

  public int getZoomRectWidth() {
    return zoomRectWidth;
  }

  public int getZoomRectHeight() {
    return zoomRectHeight;
  }

  public void setZoomRectangleColor(Color zoomRectangleColor) {
    this.zoomRectangleColor = zoomRectangleColor;
  }

  public void setShowZoomRectangle(boolean showZoomRectangle) {
    this.showZoomRectangle = showZoomRectangle;
  }

  public void setUsingMouseDragForZoom(boolean usingMouseDragForZoom) {
    this.usingMouseDragForZoom = usingMouseDragForZoom;
  }
}
