/*
 * Element under tag 9F35 holding a single Byte. The constructor passes null to setRaw, so a fresh
 * instance starts as one zero byte.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class TerminalType extends TlvElement<Byte> {
    public TerminalType() {
        try {
            setRaw(null);
        } catch (InvalidInputException ignored) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F35");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        // Null or empty input is replaced by a zero byte here, because the base setRaw reads
        // raw.bytes and would fail on null.
        if (raw == null || raw.bytes.length == 0) {
            super.setRaw(new BinaryNumber((byte) 0x00));
            this.value = (byte) 0x00;
        } else {
            super.setRaw(raw);
            this.value = raw.bytes[0];
        }
    }

}
