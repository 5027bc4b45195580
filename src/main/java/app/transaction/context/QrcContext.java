package app.transaction.context;

import api.QrcDataProvider;
import mchip.QrcInputData;

/**
 * The state of one QRC transaction: the wallet's QR input on top of the shared context.
 */
public final class QrcContext extends TerminalContext {

    public QrcInputData qrcInputData;

    public void setInput(QrcDataProvider input) {
        qrcInputData = new QrcInputData(input.getAmount(), input.getCurrencyCode(), input.getCountryCode(),
                input.getTransactionDate(), input.getEpochTime());
    }

    @Override
    public app.cvm.ContactMode getContactMode() {
        return app.cvm.ContactMode.QRC;
    }

    /** A remote payment always counts as high value. */
    @Override
    public app.cvm.ValueTier getValueTier() {
        return app.cvm.ValueTier.HIGH_VALUE;
    }
}
