package responses;

import java.util.ArrayList;

import ck.BinaryNumber;

/**
 * The answer to SELECT: the PPSE FCI for the PPSE, or the payment AID's FCI.
 */
public final class SelectResult extends CommandResult {

    public BinaryNumber ppseFci;
    public BinaryNumber fciFile;
    public ArrayList aidFile;

    @Override
    public BinaryNumber buildData() {
        return BinaryNumber.copyOf(ppseFci != null ? ppseFci : fciFile);
    }
}
