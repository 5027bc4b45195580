/*
 * Element under tag 9F45 whose value is the very BinaryNumber passed to setRaw, while raw holds
 * the wrapper built by the base class.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class DataAuthCode extends TlvElement<BinaryNumber> {
    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F45");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw;
    }
}
