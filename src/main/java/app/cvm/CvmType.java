/*
 * Declares five constants plus determineCvm, which picks one of them from support.isBit2Set() and
 * from the second byte of a TLV entry's BinaryNumber value.
 */
package app.cvm;

import java.util.Arrays;

import ck.BinaryNumber;
import ellatec.MobileSupport;
import ellatec.TlvElement;

public enum CvmType {
    NONE,

    ONLINE_PIN,

    SIGNATURE,

    ONLINE_PIN_OR_SIGNATURE,

    UNKNOWN;

    public static CvmType determineCvm(MobileSupport support, TlvElement<?> entry) {
        if (support.isBit2Set()) {
            return NONE;
        }
        // Only a value of exactly three zero bytes matches here; a longer all-zero value carries
        // on below and ends as NONE.
        if (entry == null || Arrays.equals(((BinaryNumber) entry.value).bytes, new byte[3])) {
            return UNKNOWN;
        }
        // the second byte carries the CVM bits; both set means either method is accepted
        boolean mask20Set = (((BinaryNumber) entry.value).bytes[1] & 0x20) != 0;
        boolean mask40Set = (((BinaryNumber) entry.value).bytes[1] & 0x40) != 0;
        // The single-method tests compare the bits under 0xF8, so 0x42 gives ONLINE_PIN while 0x50
        // gives NONE.
        return mask20Set && mask40Set ? ONLINE_PIN_OR_SIGNATURE : (((BinaryNumber) entry.value).bytes[1] & 0xF8) == 0x40 ?
                ONLINE_PIN : (((BinaryNumber) entry.value).bytes[1] & 0xF8) == 0x20 ? SIGNATURE : NONE;
    }

}
