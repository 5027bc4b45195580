package app.emv.locality;

import app.cvm.CvmType;
import app.cvm.RoutingScope;
import app.transaction.context.TerminalContext;

/**
 * What the card works out about where and how a transaction takes place, for one kind of
 * transaction (contactless, DSRP, QRC); the flow factory sets one on each context.
 */
public abstract class AbstractTransactionContext {

    public final TerminalContext terminalContext;

    protected AbstractTransactionContext(TerminalContext terminalContext) {
        this.terminalContext = terminalContext;
    }

    /** The cardholder verification the terminal asks for. */
    public abstract CvmType getVerificationMethod();

    /** Whether the terminal is in the card's country (DOMESTIC) or not (INTERNATIONAL). */
    public abstract RoutingScope getCountryRelation();
}
