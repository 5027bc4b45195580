/*
 * Element under tag 5F2A holding raw bytes and their hex string as value. The no-argument
 * constructor starts from a two-sized raw, and the Character constructor encodes a code as BCD.
 */
package ellatec;

import ck.BcdUtils;
import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class CurrencyCode extends TlvElement<String> {

    public CurrencyCode() {
        try {
            setRaw(new BinaryNumber(2));
        } catch (InvalidInputException ignored) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("5F2A");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw.toHexString();
    }

    public CurrencyCode(final Character value) throws InvalidInputException {
        this();
        if (value != null) {
            // The char is widened to its numeric code before BCD encoding. resize(2) fits the
            // result to the field before value and raw are set from it.
            byte[] withZero = BcdUtils.longToBcd(value);
            BinaryNumber tagRaw = new BinaryNumber(withZero, withZero.length);
            tagRaw.resize(2);
            this.value = tagRaw.toHexString();
            super.setRaw(tagRaw);
        }
    }
}
