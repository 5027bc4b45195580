/*
 * Bridges contactless engine callbacks to the SDK's TransactionEventListener for one card session.
 * On completion or abort it may record a transaction log entry on the session, then clears the
 * session's transaction cache, enforces the credential replenishment policy and only then notifies
 * the listener. Incidents are forwarded to the listener directly, with no log entry and no
 * cleanup. A failure to write the log entry is logged and does not stop the cleanup or the
 * notification.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.database.exception.InvalidInput;
import com.sylatix.mpsdk.interfaces.TransactionEventListener;
import com.sylatix.mpsdk.utils.log.LogUtils;

import android.support.v4.media.c_2;

import app.cvm.TransactionErrorKind;
import engine.ContactlessTransactionListener;
import mchip.ContactlessLog;

public final class ContactlessTransactionCallback implements ContactlessTransactionListener {

    /**
     * Session whose card id tags each log entry and which receives the cleanup calls; it is also
     * passed back to the listener in every callback.
     */
    public final TransactionCardSession credentials;
    public final TransactionEventListener listener;

    public final LogUtils log = c_2.d(ContactlessTransactionCallback.class, "SDK | ");

    public ContactlessTransactionCallback(TransactionCardSession credentials, TransactionEventListener listener) {
        this.credentials = credentials;
        this.listener = listener;
    }

    @Override
    public final void onContactlessTransactionIncident(Exception e) {
        this.log.beginLog("onContactlessTransactionIncident");

        // Forwarded without touching the transaction log or cache, unlike completion and abort.
        this.listener.onContactlessPaymentIncident(this.credentials, e);

        this.log.endLog("onContactlessTransactionIncident");
    }

    @Override
    public final void onContactlessTransactionCompleted(ContactlessLog contactlessLog) {
        this.log.beginLog("onContactlessTransactionCompleted");

        // Only the first four outcomes are recorded in the transaction log
        switch (contactlessLog.transactionOutcome.ordinal()) {
            // Matching on ordinal() ties this to the declaration order of the outcome enum, so
            // reordering its constants changes which outcomes are logged.
            case 1:
            case 3:
            case 2:
            case 0:
                try {
                    this.credentials.addTransactionLog(new TransactionLogImpl(
                            this.credentials.getCardId(), contactlessLog));
                } catch (InvalidInput e) {
                    // A rejected entry is only logged, so the cache clearing, replenishment and
                    // listener call below still run.
                    this.log.errorLog(e, "Error in adding transaction log");
                }

                break;
            default:
                break;
        }

        // Runs for every outcome, whether or not it was logged.
        this.credentials.clearTransactionCache();

        this.credentials.enforceCredentialReplenishmentPolicy();

        // The listener is called last, after the cache is cleared and replenishment has been
        // enforced.
        this.listener.onContactlessPaymentCompleted(this.credentials, contactlessLog);

        this.log.endLog("onContactlessTransactionCompleted");
    }

    @Override
    public final void onContactlessTransactionAbort(TransactionErrorKind errorKind,
                                                    Exception exception) {

        this.log.beginLog("onContactlessTransactionAbort");
        this.log.debugLog("abortReason= " + errorKind);

        try {
            // An abort has no ContactlessLog, so the entry is built from the card id and the
            // current time, with null, zero, fixed and empty values for the remaining fields.
            this.credentials.addTransactionLog(new TransactionLogImpl(
                    this.credentials.getCardId(), null, System.currentTimeMillis(), 0L, 0, (byte) 6,
                    new byte[0]));
        } catch (InvalidInput e) {
            this.log.errorLog(e, "Error in adding transaction log");
        }

        this.credentials.clearTransactionCache();

        this.credentials.enforceCredentialReplenishmentPolicy();

        this.listener
                .onContactlessPaymentAborted(this.credentials, errorKind, exception);

        this.log.endLog("onContactlessTransactionAbort");
    }
}
