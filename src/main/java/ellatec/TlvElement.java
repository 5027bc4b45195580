package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import app.screen.LoggerProvider;

public abstract class TlvElement<T> {
    public T value;
    public BinaryNumber raw;

    public void setRaw(BinaryNumber raw) throws InvalidInputException {
        // Subclasses call this before deriving value. A null argument throws NullPointerException
        // here.
        this.raw = new BinaryNumber(raw.bytes, raw.bytes.length);
    }

    public abstract BinaryNumber getTag();

    @Override
    public final String toString() {
        LoggerProvider.getLogger().d("[%s: %s]", getClass().getSimpleName(), raw.toHexString());
        return getClass().getSimpleName();
    }
}
