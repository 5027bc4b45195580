package dsrp;

import ck.BinaryNumber;

/**
 * The issuer application data (holding the CVR) of one contactless AID; the flag marks the copy
 * kept for the alternate selection.
 */
public final class ContactlessProfileData {

    public final BinaryNumber value;
    public final boolean alternate;

    public ContactlessProfileData(byte[] bytes, boolean alternate) {
        this.value = bytes == null ? null : BinaryNumber.of(bytes);
        this.alternate = alternate;
    }
}
