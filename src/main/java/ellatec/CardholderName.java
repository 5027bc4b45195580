/*
 * Element under tag 5F20 whose value is the hex-string form of its raw bytes, refreshed on each
 * setRaw; it sets no default raw.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class CardholderName extends TlvElement<String> {
    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("5F20");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw.toHexString();
    }

}
