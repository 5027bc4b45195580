/*
 * Element under tag 95 whose raw bytes are kept as value, with the lowest bit of the fourth byte
 * forced on or off by setBit.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class TerminalVerificationResults extends TlvElement<BinaryNumber> {

    public final boolean setBit;

    public TerminalVerificationResults() {
        this(false);
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("95");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        // The passed array is changed in place before it is wrapped, so input needs at least four
        // bytes. Example: a fourth byte of 0x00 becomes 0x01 when setBit is true.
        raw.bytes[3] = setBit ? (byte) (raw.bytes[3] | 0b1) : (byte) (raw.bytes[3] & 0xFE);
        super.setRaw(raw);
        this.value = raw;
    }

    public TerminalVerificationResults(boolean setBit) {
        // Assigned before setRaw runs, since setRaw reads it.
        this.setBit = setBit;
        try {
            setRaw(new BinaryNumber(5));
        } catch (InvalidInputException ignored) {
        }
    }
}
