package app.emv.model;

import ck.BinaryNumber;
import app.bytes.ByteWiper;
import app.bytes.Wipeable;

/**
 * Holds a three-byte value whose middle byte gathers flags by bitwise OR, and passes it to
 * ByteWiper on wipe.
 */
public final class PosCii extends EmvValueHolder<BinaryNumber> implements Wipeable {

    public static final BinaryNumber POS_CII_TAG = new BinaryNumber(new byte[] { (byte) 0xDF, (byte) 0x4B }, 2);

    public PosCii() {
        super();
        value = new BinaryNumber(3);
        logger.d("POSCII initialize %s", value.toDisplayString());
    }

    public void orFlag(byte flag) {
        // OR only adds bits, so repeating a flag changes nothing.
        value.bytes[1] |= flag ;
    }

    @Override
    public void wipe() {
        ByteWiper.wipe(value);
    }

}
