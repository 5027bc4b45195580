/*
 * Holds the amount under tag 9F02 as a Long alongside BCD-encoded raw bytes. The no-argument
 * constructor seeds a six-sized raw. setRaw decodes later input back into the Long.
 */
package ellatec;

import ck.BcdUtils;
import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class AmountAuthorized extends TlvElement<Long> {

    public AmountAuthorized() {
        try {
            setRaw(new BinaryNumber(6));
        } catch (InvalidInputException ignored) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F02");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = BcdUtils.bcdToLong(raw.bytes);
    }

    public AmountAuthorized(final Long value) throws InvalidInputException {
        this();
        if (value != null) {
            this.value = value;

            // The Long constructor BCD-encodes the value and resizes it to six before storing it;
            // a null value keeps the default.
            byte[] withZero = BcdUtils.longToBcd(value);
            BinaryNumber tagRaw = new BinaryNumber(withZero, withZero.length);
            tagRaw.resize(6);
            super.setRaw(tagRaw);
        }
    }

}
