/*
 * Element under tag 9F4C whose value is the BinaryNumber handed to setRaw, kept alongside the base
 * class's raw wrapper.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class IccDynamicNumber extends TlvElement<BinaryNumber> {
    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F4C");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw;
    }
}
