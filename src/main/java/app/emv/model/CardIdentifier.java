/*
 * Keeps a single flag byte that starts at zero, can be switched to 0x80, and can be read back as a
 * one-byte BinaryNumber or as a tag-length-value object under a fixed two-byte tag; wipe restores
 * the starting zero.
 */
package app.emv.model;

import ck.BinaryNumber;
import app.bytes.Wipeable;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;

public final class CardIdentifier extends EmvValueHolder<Byte> implements Wipeable {

    public static final BinaryNumber CID_TAG = new BinaryNumber(new byte[]{(byte) 0x9F, (byte) 0x27}, 2);

    public CardIdentifier() {
        super();
        value = (byte) 0;
        logger.d("CID initialize %02X", value);
    }

    /**
     * Built from the primitive byte, so changes to the returned number cannot alter value.
     */
    public final BinaryNumber asCid() {
        return new BinaryNumber(value.byteValue());
    }

    public void setOnlineDecision() {
        // Replaces the whole byte rather than setting one bit, discarding any earlier value.
        value = (byte) 0x80;
        logger.d("CID indicateOnlineDecisionSoArqcReturned, new cid=%02X", value);
    }

    public final TlvObject toTlv() throws InvalidInputException, InvalidLengthException, InvalidTagException {
        return new TlvObject(CID_TAG, new BinaryNumber(value.byteValue()));
    }

    @Override
    public void wipe() {
        // The constant 0 is boxed to Byte zero, the same value the constructor sets.
        value = 0;
    }

}
