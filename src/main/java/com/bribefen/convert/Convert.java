package com.bribefen.convert;

/**
 * Conversions from double to int used by the color schemes.
 */
public class Convert {

  /** The integer part of x, cut toward zero. */
  public static int toInt(double x) {
    // Cuts toward zero, so -2.7 gives -2. NaN gives 0.
    return (int) x;
  }

  /** The nearest integer to x. */
  public static int toRoundedInt(double x) {
    // Halves round up: 2.5 gives 3, -2.5 gives -2.
    return (int) Math.round(x);
  }
}
