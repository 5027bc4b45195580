package emv.tags;

import ck.BinaryNumber;
import app.bytes.Wipeable;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;

import app.emv.model.EmvValueHolder;

/**
 * Issuer Application Data
 */
public final class IssuerAppDataTlv extends EmvValueHolder<BinaryNumber> implements Wipeable {
    // EMV tag 9F10
    public static final BinaryNumber TAG = new BinaryNumber(new byte[]{(byte) 0x9F, 0x10}, 2);

    public IssuerAppDataTlv(BinaryNumber value) {
        this.value = value;
    }

    @Override
    public void wipe() { }

    public final TlvObject buildTlvObject() throws InvalidInputException, InvalidLengthException, InvalidTagException {
        // The TLV is tag 9F10 with BinaryNumber.copyOf(this.value) as its value; any of the three
        // declared exceptions from TlvObject reaches the caller unchanged.
        BinaryNumber value = BinaryNumber.copyOf(this.value);
        return new TlvObject(TAG, value);
    }
}
