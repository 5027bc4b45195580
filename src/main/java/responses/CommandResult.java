package responses;

import com.sylatix.mchipengine.apduprocessing.ResponseApdu;
import com.sylatix.mchipengine.ellatec.exceptions.NullInputException;

import ck.BinaryNumber;

/**
 * A command handler's result whose response data is built from its fields once the handler has
 * filled them.
 */
public abstract class CommandResult extends ResponseApdu {

    /** The response data, without the status word. */
    public abstract BinaryNumber buildData();

    /** Sets the response data, followed by 9000. */
    public final void finish() throws NullInputException {
        setData(buildData());
    }
}
