/*
 * Element under tag 9F6A whose Long value is decoded from the raw bytes by ByteUtils.toLong on
 * each setRaw.
 */
package ellatec;

import ck.BinaryNumber;
import ck.ByteUtils;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class LongCounter extends TlvElement<Long> {
    public LongCounter() {
        try {
            // Starts from a four-sized raw so that value is set before any data arrives; the
            // checked exception is dropped here.
            setRaw(new BinaryNumber(4));
        } catch (InvalidInputException ignored) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F6A");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = ByteUtils.toLong(raw.bytes);
    }

}
