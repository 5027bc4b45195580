/*
 * Element under tag 9F4E that keeps the BinaryNumber given to setRaw as its value, alongside the
 * base class's raw wrapper.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class MerchantName extends TlvElement<BinaryNumber> {
    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F4E");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw;
    }

}
