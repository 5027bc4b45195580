/*
 * Element under tag 9C holding one Byte. setRaw takes the first raw byte, and the Byte constructor
 * replaces the one-sized default with the given byte.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

public final class TransactionType2 extends TlvElement<Byte> {
    public TransactionType2() {
        try {
            setRaw(new BinaryNumber(1));
        } catch (InvalidInputException ignored) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9C");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        // An empty raw leaves value null instead of failing.
        this.value = raw.bytes.length == 0 ? null : raw.bytes[0];
    }

    public TransactionType2(final Byte value) throws InvalidInputException {
        this();
        // A null argument keeps the default set by the no-argument constructor.
        if (value != null) {
            this.value = value;
            super.setRaw(new BinaryNumber(value));
        }
    }
}
