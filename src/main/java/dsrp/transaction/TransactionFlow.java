package dsrp.transaction;

import app.transaction.context.TerminalContext;

import com.sylatix.mchipengine.exceptionmanagement.MChipEngineException;

/**
 * The transaction structure
 */

public abstract class TransactionFlow {
    /**
     * FlowFactory fills the context fields after constructing a subclass. Constructors should only
     * keep the context reference.
     */
    public TransactionFlow() {
    }

    /**
     * Returns the transaction context
     * @return the transaction context
     */
    public abstract TerminalContext getContext();

    /**
     * Method to check pre-conditions at the start of a transaction
     * @throws MChipEngineException In case of an unrecoverable error
     * @return true if the preconditions are met, false otherwise
     */
    public abstract boolean checkPreConditions() throws MChipEngineException;

    /**
     * Resets the flow; does nothing by default
     */
    public void reset() {}
}
