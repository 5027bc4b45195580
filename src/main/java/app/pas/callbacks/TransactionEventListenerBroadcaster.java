/*
 * Fans each contactless transaction event out to every registered listener. It implements the same
 * listener interface it broadcasts to, so it can stand in wherever a single listener is expected.
 * All four callbacks follow one pattern: take the list's lock, copy the list, and call each
 * listener in list order.
 */
package app.pas.callbacks;

import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.interfaces.TransactionEventListener;

import java.util.Vector;

public final class TransactionEventListenerBroadcaster implements TransactionEventListener {
    /**
     * Raw Vector shared by all the callbacks and by removeListener. Every access in this class
     * synchronizes on it, which is the same monitor that the Vector's own methods use.
     */
    public final Vector listeners = new Vector();

    public final void removeListener(TransactionEventListener transactionEventListener) {
        synchronized (this.listeners) {
            // Removes only the first equal entry, so a listener registered twice keeps receiving
            // each event once.
            this.listeners.remove(transactionEventListener);
        }
    }

    @Override // com.sylatix.mpsdk.interfaces.TransactionEventListener
    public final void onContactlessPaymentAborted(Card card, app.cvm.TransactionErrorKind reason, Exception exc) {
        // The lock is held for the whole loop, so other threads cannot change the list
        // mid-broadcast; it walks a copy, so a listener may remove itself. A listener that throws stops the rest.
        synchronized (this.listeners) {
            for (TransactionEventListener transactionEventListener : new Vector<TransactionEventListener>(this.listeners)) {
                transactionEventListener.onContactlessPaymentAborted(card, reason, exc);
            }
        }
    }

    @Override // com.sylatix.mpsdk.interfaces.TransactionEventListener
    public final void onContactlessPaymentCompleted(Card card, contactless.ContactlessLoggable transactionLog) {
        // Uses the same copy-under-lock pattern as the abort callback, and passes the card and the
        // transaction log through to each listener.
        synchronized (this.listeners) {
            for (TransactionEventListener transactionEventListener : new Vector<TransactionEventListener>(this.listeners)) {
                transactionEventListener.onContactlessPaymentCompleted(card, transactionLog);
            }
        }
    }

    @Override // com.sylatix.mpsdk.interfaces.TransactionEventListener
    public final void onContactlessPaymentIncident(Card card, Exception exc) {
        synchronized (this.listeners) {
            for (TransactionEventListener transactionEventListener : new Vector<TransactionEventListener>(this.listeners)) {
                transactionEventListener.onContactlessPaymentIncident(card, exc);
            }
        }
    }

    @Override // com.sylatix.mpsdk.interfaces.TransactionEventListener
    public final void onTransactionStopped() {
        // This event carries no data; each listener in the copy is simply called in turn.
        synchronized (this.listeners) {
            for (TransactionEventListener transactionEventListener : new Vector<TransactionEventListener>(this.listeners)) {
                transactionEventListener.onTransactionStopped();
            }
        }
    }
}
