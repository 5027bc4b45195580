/*
 * Gathers a card profile's raw byte arrays into wrapped values: the AID list with its overrides,
 * two views of the same CVR bytes, a required AID, and an optional PSE, PPSE and CVR mask.
 */
package dsrp;

import com.sylatix.mchipengine.exceptionmanagement.MChipProfileException;

import errors.FailureReason;

import java.util.ArrayList;

public final class ProfileData {

  public final AidListEntry aidList;
  public final ContactlessProfileData cvrBlock;
  public final ContactlessProfileData cvrBlockCopy;
  public final ck.BinaryNumber aidBytes;
  public ck.BinaryNumber pseBytes, ppseBytes, cvrMask;
  /** Card issuer action codes - decline: for mag-stripe mode (restrictionMask) and EMV mode (scopeFlags). */
  public ck.BinaryNumber restrictionMask, scopeFlags;
  /** The answer to GET PROCESSING OPTIONS: template 77 with the AIP (82) and AFL (94). */
  public ck.BinaryNumber gpoResponse;

  public ProfileData(byte[] aidListBytes, byte[] cvrBytes, byte[] cvrMask, byte[] aidBytes, byte[] pseBytes, byte[] ppseBytes, ArrayList cvrOverrides, boolean isCvrMaskOptional) throws MChipProfileException {
    // These three objects are built before any null check below, so their own failures surface
    // first.
    this.aidList = new AidListEntry(aidListBytes, cvrOverrides);
    // Both blocks read the same cvrBytes and differ only in the boolean passed.
    this.cvrBlock = new ContactlessProfileData(cvrBytes, false);
    this.cvrBlockCopy = new ContactlessProfileData(cvrBytes, true);

    // A missing CVR mask throws only when isCvrMaskOptional is false; otherwise cvrMask stays
    // null, as pseBytes and ppseBytes do when they are absent.
    if (cvrMask == null) {
      if (!isCvrMaskOptional) {
        throw new MChipProfileException(FailureReason.ERROR_MISSING_CVR_MASK_IN_PROFILE);
      }
    }
    if (null == aidBytes) {
      throw new MChipProfileException(FailureReason.ERROR_MISSING_AID_IN_PROFILE);
    }

    this.aidBytes = new ck.BinaryNumber(aidBytes, aidBytes.length);

    if (pseBytes != null) {
      this.pseBytes = new ck.BinaryNumber(pseBytes, pseBytes.length);
    }
    if (ppseBytes != null) {
      this.ppseBytes = new ck.BinaryNumber(ppseBytes, ppseBytes.length);
    }
    if (cvrMask != null) {
      this.cvrMask = new ck.BinaryNumber(cvrMask, cvrMask.length);
    }
  }

}
