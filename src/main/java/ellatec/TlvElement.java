/*
 * Base for tagged data elements. Each subclass supplies a fixed tag and overrides setRaw to call
 * this setRaw and then derive its typed value. toTlv pairs the tag with raw, and toString reports
 * the class.
 */
package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import app.screen.LoggerProvider;

public abstract class TlvElement<T> {
    public T value;
    public BinaryNumber raw;

    public void setRaw(BinaryNumber raw) throws InvalidInputException {
        // Builds a new BinaryNumber over raw.bytes with its full length; a null raw throws
        // NullPointerException here.
        this.raw = new BinaryNumber(raw.bytes, raw.bytes.length);
    }

    public abstract BinaryNumber getTag();

    /** The element as a data object: its tag with a copy of its raw value. */
    public TlvObject toTlv() throws InvalidInputException, InvalidLengthException, InvalidTagException {
        return new TlvObject(getTag(), BinaryNumber.copyOf(raw));
    }

    /** Same as toTlv. */
    public TlvObject toTlvObject() throws InvalidInputException, InvalidLengthException, InvalidTagException {
        return toTlv();
    }

    @Override
    public final String toString() {
        // Logs the class name with raw as hex, or "null" when unset, but returns only the class
        // name, so string output carries no bytes.
        LoggerProvider.getLogger().d("[%s: %s]", getClass().getSimpleName(), raw == null ? "null" : raw.toHexString());
        return getClass().getSimpleName();
    }
}
