/*
 * Element under tag 9F37 keeping raw bytes as value. It starts from a four-sized raw and can be
 * built from an Integer or a byte array; a null argument leaves that default in place.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

import java.nio.ByteBuffer;

public final class UnpredictableNumber extends TlvElement<BinaryNumber> {
    public UnpredictableNumber() {
        try {
            BinaryNumber tagRaw = new BinaryNumber(4);
            super.setRaw(tagRaw);
            this.value = tagRaw;
        } catch (InvalidInputException e) {
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("9F37");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = raw;
    }

    public UnpredictableNumber(Integer number) throws InvalidInputException {
        this();
        if (number != null) {
            // ByteBuffer writes the int big-endian in four bytes, so 0x01020304 becomes 01 02 03
            // 04 and -1 becomes FF FF FF FF.
            BinaryNumber rawValue = BinaryNumber.fromBytes(ByteBuffer.allocate(Integer.BYTES).putInt(number).array());
            this.value = rawValue;
            super.setRaw(rawValue);
        }
    }

    public UnpredictableNumber(byte[] number) throws InvalidInputException {
        this();
        if (number != null) {
            // The array is wrapped with its own length, so any size is taken here, unlike the
            // Integer path, which yields four bytes.
            BinaryNumber tagRaw = new BinaryNumber(number, number.length);
            this.value = tagRaw;
            super.setRaw(tagRaw);
        }
    }
}
