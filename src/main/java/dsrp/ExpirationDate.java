/*
 * Holds the two- or three-byte expiry value, rejects other lengths when built, converts the bytes
 * to an MChipDate, and wipes them on request.
 */
package dsrp;

import com.sylatix.mchipengine.exceptionmanagement.MChipProfileException;
import com.sylatix.mchipengine.utils.MChipDate;

import errors.FailureReason;

/**
 * Functions regarding the Expiration Date object. Wraps a Tag 0x5F24.
 */
public final class ExpirationDate implements app.bytes.Wipeable {

  public static final ck.BinaryNumber marker = new ck.BinaryNumber(new byte[] {0x5F, 0x24}, 2);
  public final byte[] expirationBytes;

  public ExpirationDate(byte[] value) throws MChipProfileException {
    this.expirationBytes = value;

    // Only 2 or 3 bytes pass; null or any other length throws, and the message carries the hex of
    // the value or the word null.
    if (null == expirationBytes || (2 != value.length && 3 != expirationBytes.length)) {
      String hex = "null";
      if (null != value) {
        hex = "" + (new ck.BinaryNumber(value, value.length));
      }
      throw new MChipProfileException(FailureReason.ERROR_MISSING_EXPIRATION_DATE,
          "Invalid Expiration Date in DSRP profile data: " + hex);
    }
  }

  @Override
  public void wipe() {
    // The stored array is the caller's own, because the constructor kept the reference and made no
    // copy.
    app.bytes.ByteWiper.wipe(expirationBytes);
  }


  /**
   * Returns this data wrapped into an <code>MChipDate</code> object.
   *
   * @return the MChipDate object.
   */
  public MChipDate toMChipDate() {
    int year = (int) ck.BcdUtils.decode(new byte[] {expirationBytes[0]});
    int month = (int) ck.BcdUtils.decode(new byte[] {expirationBytes[1]});
    // Day defaults to 1 for two-byte values; with BCD, bytes 25 12 give year 25, month 12 and day
    // 1.
    int day =
      (expirationBytes.length == 3) ?
        (int) ck.BcdUtils.decode(new byte[] {expirationBytes[2]}) :
        1;
    return new MChipDate(year, month, day);  }
}
