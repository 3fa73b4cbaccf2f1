package com.bribefen.myclasses;

/**
 * The machine epsilon of double: the smallest power of two eps with 1 + eps != 1.
 */
public class MachineEpsilon {

  public static double getEpsilon() {
    double eps = 1.0;
    // Halving stops when one more halving would vanish in 1 + eps. The result is 2^-52, equal to
    // Math.ulp(1.0).
    while (1.0 + eps / 2.0 != 1.0) {
      eps /= 2.0;
    }
    return eps;
  }
}
