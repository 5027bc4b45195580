package math.integer;

import java.math.BigInteger;

/**
 * Holds ZERO. Class loading also evaluates the big integer and the two logarithms.
 */
public final class MathConstants {

  public static final int ZERO;

  // The remaining values are computed during class initialization but not stored.
  static {
    ZERO = 0;
    // Parsed and then discarded; no field keeps this value.
    new BigInteger("16a09e667f3bcc908b2fb1366ea957d3e3adec17512775099da2f590b0667322a", 16);
    Math.log(10.0);
    Math.log(2.0);
  }
}
