/*
 * Element under tag 9F7E keeping the first raw byte as a Byte. isBit1Set tests its lowest bit and
 * isBit2Set the next one.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class MobileSupport extends TlvElement<Byte> {
    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F7E");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw.bytes[0];
    }

    /**
     * Both checks unbox value, so setRaw must run first; for 0x03 both return true.
     */
    public boolean isBit2Set() {
        return (value & 0b00000010) != 0;
    }

    public boolean isBit1Set() {
        return (value & 0b00000001) != 0;
    }

}
