/*
 * Holds a card's transaction counter both as the raw bytes it was built from and as an int, and
 * builds a tag-length-value object that pairs those bytes with a fixed two-byte tag. The int is
 * decoded once at construction.
 */
package app.emv.model;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;

import ck.BinaryNumber;
import ck.ByteUtils;
import app.screen.LoggerProvider;

public final class ApplicationTransactionCounter extends EmvValueHolder<BinaryNumber> {

    /**
     * Two-byte tag under which toTlv emits the counter bytes.
     */
    public static final BinaryNumber ATC_TAG = new BinaryNumber(new byte[]{(byte) 0x9F, 0x36}, 2);

    public final int counter;

    public ApplicationTransactionCounter(byte[] icc) throws InvalidInputException {
        final BinaryNumber binaryNumber = new BinaryNumber(icc, icc.length);
        this.value = binaryNumber;
        // The long is narrowed to int, keeping only its low 32 bits; counter is final, so it does
        // not follow later changes to value.
        this.counter = (int) ByteUtils.toLong(binaryNumber.bytes);
    }

    public TlvObject toTlv() throws InvalidInputException, InvalidLengthException, InvalidTagException {
        return new TlvObject(ATC_TAG, BinaryNumber.copyOf(value));
    }

    /** Logs the counter with its raw bytes and returns only the type name. */
    @Override
    public String toString() {
        LoggerProvider.getLogger()
                .d("[ApplicationTransactionCounter=" + counter + " (raw bytes=" + value + ")]");
        return "ApplicationTransactionCounter";
    }

}
