package app.transaction.context;

import api.DsrpInput;

/**
 * The state of one DSRP (remote payment) transaction: the wallet's input on top of the shared
 * context.
 */
public final class DsrpContext extends TerminalContext {

    public DsrpInput input;

    public void setInput(DsrpInput input) {
        this.input = input;
    }
}
