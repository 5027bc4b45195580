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

    @Override
    public app.cvm.ContactMode getContactMode() {
        return app.cvm.ContactMode.DSRP;
    }

    /** A remote payment always counts as high value. */
    @Override
    public app.cvm.ValueTier getValueTier() {
        return app.cvm.ValueTier.HIGH_VALUE;
    }
}
