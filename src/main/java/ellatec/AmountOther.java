/*
 * Holds the amount under tag 9F03 as a Long alongside BCD-encoded raw bytes. It starts from a
 * six-sized raw, and setRaw decodes any later bytes back into the Long.
 */
package ellatec;

import ck.BcdUtils;
import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class AmountOther extends TlvElement<Long> {
    public AmountOther() {
        try {
            setRaw(new BinaryNumber(6));
        } catch (InvalidInputException ignored) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F03");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = BcdUtils.bcdToLong(raw.bytes);
    }

    public AmountOther(final Long value) throws InvalidInputException {
        this();
        if (value != null) {
            this.value = value;

            // The value is BCD-encoded and resized to six before it becomes raw; a null argument
            // keeps the default.
            byte[] withZero = BcdUtils.longToBcd(value);
            BinaryNumber tagRaw = new BinaryNumber(withZero, withZero.length);
            tagRaw.resize(6);
            super.setRaw(tagRaw);
        }
    }

}
