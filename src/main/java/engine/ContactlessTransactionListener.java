package engine;

import app.cvm.TransactionErrorKind;
import mchip.ContactlessLog;

/** Told how a contactless transaction with the terminal ended. */
public interface ContactlessTransactionListener {
    void onContactlessTransactionIncident(Exception e);

    void onContactlessTransactionCompleted(ContactlessLog contactlessLog);

    void onContactlessTransactionAbort(TransactionErrorKind errorKind, Exception exception);
}
