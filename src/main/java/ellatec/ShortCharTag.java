package ellatec;

import ck.BcdUtils;
import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

/**
 * Terminal country code (9F1A): two BCD bytes; value is the numeric code.
 */
public final class ShortCharTag extends TlvElement<Long> {

    public ShortCharTag() {
        try {
            setRaw(new BinaryNumber(2));
        } catch (InvalidInputException ignored) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F1A");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = BcdUtils.toLong(raw.bytes);
    }

    /**
     * Like CurrencyCode(Character): the char's numeric code in BCD, fitted to two bytes.
     */
    public ShortCharTag(final Character value) throws InvalidInputException {
        this();
        if (value != null) {
            byte[] bcd = BcdUtils.longToBcd(value);
            BinaryNumber tagRaw = new BinaryNumber(bcd, bcd.length);
            tagRaw.resize(2);
            setRaw(tagRaw);
        }
    }
}
