/*
 * Forwards the start of a card's re-provisioning to one listener's onReProvisionStarted, with the
 * card id captured at construction.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ReProvisionStartedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mCardId;

    public ReProvisionStartedRunnable(final CardManagerEventListener eventListener, final String cardId) {
        mEventListener = eventListener;
        mCardId = cardId;
    }

    @Override
    public void run() {
        mEventListener.onReProvisionStarted(mCardId);
    }
}
