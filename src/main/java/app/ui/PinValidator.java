package app.ui;

import java.util.Arrays;

public final class PinValidator {
  public final int pinLength;

  public PinValidator(int pinLength) {
    // At least two digits are needed for the ordering checks to be meaningful.
    if (pinLength < 2) throw new IllegalArgumentException("pin length must be >=2");
    this.pinLength = pinLength;
  }

  public enum PinComplexity {
    DIGITS_IN_NUMERICAL_ORDER,
    TOO_MANY_IDENTICAL_DIGITS,
    INVALID_PIN_LENGTH,
    COMPLEX_PIN
  }

  /**
   * Validates a PIN code.
   * The rules are
   * * must have the configured length
   * * no digit may occur three or more times (11123 is invalid, 11223 is valid)
   * * the digits must not be in ascending or descending numerical order (12345 or 54321 is invalid)
   *
   * @param pin                byte array containing only the digits 0-9 from ASCII
   * @return PinComplexity The complexity of the PIN
   * @throws IllegalArgumentException if pin contains an invalid byte
   */
  public PinComplexity validate(byte[] pin) {
    // Length is checked first, so pin[0] and pin[pinLength - 1] below are in range.
    if (pin.length != pinLength) return PinComplexity.INVALID_PIN_LENGTH;

    boolean inNumericalOrder = true;

    byte lastDigit;
    byte lastLastDigit = pin[0];

    // Ascending means each byte is exactly one more than the previous, as in 12345. There is no
    // wraparound, so 89012 is not ordered.
    for (int i = 1; i < pinLength; i++) {
      lastDigit = pin[i];
      if (lastDigit != lastLastDigit + 1) {
        inNumericalOrder = false;
        break;
      }
      lastLastDigit = lastDigit;
    }

    if (!inNumericalOrder) {
      inNumericalOrder = true;
      lastDigit = pin[pinLength - 1];
      // Descending is scanned from the end. Each earlier byte must be exactly one more than the
      // one after it, as in 54321.
      for (int i = pinLength - 2; i >= 0; i--) {
        byte nextDigit = pin[i];
        if (nextDigit == lastDigit + 1) {
          // fine - next digit in numerical order
          lastDigit = nextDigit;
        } else {
          inNumericalOrder = false;
          break;
        }
      }
    }

    if (inNumericalOrder) return PinComplexity.DIGITS_IN_NUMERICAL_ORDER;

    // digit value -> number of occurrences for this digit in the pin
    byte[] digitOccurrences = new byte[10];
    Arrays.fill(digitOccurrences, (byte) 0);

    for (byte asciiDigit : pin) {
      // Subtracting '0' maps ASCII digits to 0-9. Any other byte falls outside that range and
      // throws.
      byte digitValue = (byte) (asciiDigit - '0');
      if (digitValue < 0 || digitValue > 9)
        throw new IllegalArgumentException("Invalid pin digit: must be between 0 and 9");
      digitOccurrences[digitValue]++;
    }

    boolean tooManySameDigit = false;
    for (int i = 0; i < 10; i++) {
      if (digitOccurrences[i] >= 3) {
        tooManySameDigit = true;
        break;
      }
    }
    if (tooManySameDigit) return PinComplexity.TOO_MANY_IDENTICAL_DIGITS;

    return PinComplexity.COMPLEX_PIN;
  }
}
