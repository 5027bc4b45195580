/*
 * Integer division and base-2 logarithm under an explicit RoundingMode, plus a non-negative
 * remainder modulo 65536. divide truncates with /, then decides from the remainder, the sign of
 * the exact quotient and the mode whether to step one unit away from zero.
 */
package math.integer;

import java.math.RoundingMode;

public final class IntMath {

  @SuppressWarnings("fallthrough")
  public static int divide(int p, int q, RoundingMode mode) {
    // Throws NullPointerException for a null mode before any arithmetic.
    mode.getClass();
    if (q == 0) {
      throw new ArithmeticException("/ by zero"); 
    }
    int div = p / q;
    int rem = p - q * div; 

    if (rem == 0) {
      return div;
    }

    // 1 when p and q share a sign, else -1. For -7 / 2: div = -3, rem = -1, signum = -1, so FLOOR
    // returns -4.
    int signum = 1 | ((p ^ q) >> (Integer.SIZE - 1));
    boolean increment;
    switch (mode) {
      case UNNECESSARY:

        // rem is nonzero by this point, so this case always throws.
        increment = rem != 0;
        if (!increment) {
          return div;
        } else {
          throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary"); 
        }

      case DOWN:
        increment = false;
        break;

      case UP:
        increment = true;
        break;
      case CEILING:
        increment = signum > 0;
        break;

      case FLOOR:
        increment = signum < 0;
        break;

      case HALF_EVEN:
      case HALF_DOWN:
      case HALF_UP:
        int absRem = Math.abs(rem);
        // Sign of 2 * absRem - |q|. For 7 / 2 it is 0, a tie, so HALF_EVEN lifts the odd div 3 to
        // 4.
        int cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem); 

        if (cmpRemToHalfDivisor == 0) {
          increment = (mode == RoundingMode.HALF_UP) | ((mode == RoundingMode.HALF_EVEN) & ((div & 1) != 0));
        } else {
          increment = cmpRemToHalfDivisor > 0;
        }
        break;

      default:
        throw new AssertionError();
    }
    return increment ? div + signum : div;
  }

  public static int log2(int x, RoundingMode mode) {
    if (x <= 0) {
      throw new IllegalArgumentException("x (" + x + ") must be > 0");
    }
    switch (mode) {
      case UNNECESSARY:
        if (x > 0 & (x & (x - 1)) == 0) {
          return (31 - Integer.numberOfLeadingZeros(x));
        } else {
          throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }

      case DOWN:
      case FLOOR:
        return (31 - Integer.numberOfLeadingZeros(x));
      case UP:
      case CEILING:
        // For x = 5, x - 1 = 4 has 29 leading zeros, giving 3. For x = 1, x - 1 = 0 has 32, giving
        // 0.
        return 32 - Integer.numberOfLeadingZeros(x - 1);
      case HALF_DOWN:
      case HALF_UP:
      case HALF_EVEN:
        int leadingZeros = Integer.numberOfLeadingZeros(x);
        // Unsigned bits of sqrt(2), shifted to the bit length of x.
        int cmp = 0xB504F333 >>> leadingZeros;
        int logFloor = 31 - leadingZeros;
        return logFloor + (lessThanBranchFree(cmp, x) ? 1 : 0);

      default:
        throw new AssertionError();
    }
  }

  // Non-negative remainder of x modulo 2^16.
  public static int mod(int x) {
    int result = x % 65536;
    if (result < 0) {
      // Java's % keeps the dividend's sign, so -1 becomes 65535.
      result += 65536;
    }
    return result;
  }

  private static boolean lessThanBranchFree(int x, int y) {
    // True when the int difference x - y has its sign bit set.
    return ~~x - y < 0;
  }
}
