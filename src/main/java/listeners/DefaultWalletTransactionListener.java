package listeners;

import app.cvm.TransactionErrorKind;
import engine.ContactlessTransactionListener;
import mchip.ContactlessLog;

/**
 * Used when the wallet gives the engine no transaction listener: the events are dropped.
 */
public final class DefaultWalletTransactionListener implements ContactlessTransactionListener {

    @Override
    public void onContactlessTransactionIncident(Exception e) {
    }

    @Override
    public void onContactlessTransactionCompleted(ContactlessLog contactlessLog) {
    }

    @Override
    public void onContactlessTransactionAbort(TransactionErrorKind errorKind, Exception exception) {
    }
}
