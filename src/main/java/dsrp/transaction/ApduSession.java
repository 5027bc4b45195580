package dsrp.transaction;

import app.transaction.context.ContactlessContext;
import app.transaction.context.TerminalContext;

/**
 * The contactless APDU exchange of one transaction, over its context. The command handlers move
 * it between states: a payment AID select makes it SELECTED, any other select NOT_SELECTED.
 */
public class ApduSession extends TransactionFlow {

    /** Where the exchange stands; read record is accepted only when SELECTED or INITIATED. */
    public enum SessionState {
        NOT_SELECTED,
        SELECTED,
        INITIATED,
        COMPLETED
    }

    public final ContactlessContext context;
    private SessionState state = SessionState.NOT_SELECTED;

    public ApduSession(ContactlessContext context) {
        this.context = context;
    }

    public SessionState getState() {
        return state;
    }

    public void setState(SessionState state) {
        this.state = state;
    }

    @Override
    public TerminalContext getContext() {
        return context;
    }

    /** A contactless session has no start conditions of its own; each command checks its state. */
    @Override
    public boolean checkPreConditions() {
        return true;
    }

    @Override
    public void reset() {
        state = SessionState.NOT_SELECTED;
    }
}
