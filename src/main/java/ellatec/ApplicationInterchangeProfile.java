package ellatec;

import ck.BinaryNumber;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;

/**
 * Application interchange profile (82): two bytes saying which functions the card supports.
 */
public final class ApplicationInterchangeProfile extends TlvElement<BinaryNumber> {

    public ApplicationInterchangeProfile() {
        try {
            setRaw(new BinaryNumber(2));
        } catch (InvalidInputException ignored) {
        }
    }

    /** A null value keeps the two zero bytes. */
    public ApplicationInterchangeProfile(final BinaryNumber value) throws InvalidInputException {
        this();
        if (value != null) {
            setRaw(value);
        }
    }

    @Override
    public BinaryNumber getTag() {
        return new BinaryNumber("82");
    }

    @Override
    public void setRaw(final BinaryNumber raw) throws InvalidInputException {
        super.setRaw(raw);
        this.value = this.raw;
    }
}
