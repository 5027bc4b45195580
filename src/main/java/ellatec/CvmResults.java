/*
 * Element under tag 9F34 that keeps its raw bytes as value and classifies them. getCvmCode maps
 * the first byte to a CvmCode, and isCdcvmAccepted also checks the third byte. Both read value, so
 * setRaw must have run first, with at least one byte for getCvmCode and three for isCdcvmAccepted.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class CvmResults extends TlvElement<BinaryNumber> {
    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F34");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw;
    }

    public CvmCode getCvmCode() {
        // Only the low six bits of the first byte are compared. For example, 0x42 masks to 0x02
        // and gives ONLINE_PIN, and 0x5E masks to 0x1E and gives SIGNATURE. Unlisted codes give
        // UNEXPECTED_CVM_CODE.
        switch (value.bytes[0] & 0x3F) {
            case 0x01:
            case 0x04:
                return CvmCode.CDCVM;
            case 0x02:
                return CvmCode.ONLINE_PIN;
            case 0x1E:
                return CvmCode.SIGNATURE;
            case 0x1F:
                return CvmCode.NO_CVM_REQUIRED;
            case 0x3F:
                return CvmCode.NO_CVM_PERFORMED;
            case 0x00:
                return CvmCode.FAIL_CVM;
            default:
                return CvmCode.UNEXPECTED_CVM_CODE;
        }
    }

    public boolean isCdcvmAccepted() {
        // True only when the masked first byte is 0x01 or 0x04, the codes getCvmCode reports as
        // CDCVM, and the third byte equals 0x02.
        return ((value.bytes[0] & 0x3F) == 0x01 || (value.bytes[0] & 0x3F) == 0x04)
                && value.bytes[2] == 0x02;
    }

    public enum CvmCode {
        FAIL_CVM, CDCVM, ONLINE_PIN, SIGNATURE, NO_CVM_REQUIRED, NO_CVM_PERFORMED, UNEXPECTED_CVM_CODE
    }
}
