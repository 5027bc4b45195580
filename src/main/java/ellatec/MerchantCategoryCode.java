/*
 * Element under tag 9F15 that packs the first two raw bytes, high byte first, into a Short.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class MerchantCategoryCode extends TlvElement<Short> {
    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F15");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        // Example: bytes 0x59 0x99 give 0x5999. The raw needs at least two bytes, and 0x80 0x01
        // yields the negative short -32767.
        this.value = (short) (((raw.bytes[0] << 8) | (raw.bytes[1] & 0xFF)) & 0xFFFF);
    }
}
