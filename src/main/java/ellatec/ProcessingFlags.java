package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

/**
 * The terminal's processing flags for a QR code transaction (9F40, five bytes). Byte 1 bit 8 says
 * the transaction is to go online; the QRC flow then sets the whole value from the card's expiry.
 */
public final class ProcessingFlags extends TlvElement<BinaryNumber> {

    public ProcessingFlags() {
        this(false);
    }

    public ProcessingFlags(boolean online) {
        try {
            BinaryNumber flags = new BinaryNumber(5);
            if (online) {
                flags.bytes[0] = (byte) 0x80;
            }
            setRaw(flags);
        } catch (InvalidInputException ignored) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F40");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        if (raw.bytes.length != 5) {
            throw new InvalidInputException("Processing flags need 5 bytes: " + raw.toHexString());
        }
        super.setRaw(raw);
        this.value = this.raw;
    }

    /** Replaces the flags with the given five bytes. */
    public void setValue(final BinaryNumber flags) throws InvalidInputException {
        setRaw(flags);
    }
}
