/*
 * Contactless payment callbacks: an abort with an error kind and an exception, a completion with a
 * loggable record, an incident with an exception, and a stop notice that carries no card.
 */
package com.sylatix.mpsdk.interfaces;

import app.cvm.TransactionErrorKind;
import com.sylatix.mpsdk.componentinterface.Card;
import contactless.ContactlessLoggable;

public interface TransactionEventListener {
    void onContactlessPaymentAborted(Card card, TransactionErrorKind abortReason, Exception exception);
    void onContactlessPaymentCompleted(Card card, ContactlessLoggable contactlessLog);
    void onContactlessPaymentIncident(Card card, Exception exception);
    void onTransactionStopped();
}
