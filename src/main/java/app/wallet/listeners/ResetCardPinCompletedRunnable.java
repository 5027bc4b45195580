/*
 * Forwards a completed card PIN reset to one listener's onResetCardPinCompleted, with the card id
 * given at construction.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ResetCardPinCompletedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mCardId;

    public ResetCardPinCompletedRunnable(final CardManagerEventListener eventListener, final String cardId) {
        mEventListener = eventListener;
        mCardId = cardId;
    }

    @Override
    public void run() {
        mEventListener.onResetCardPinCompleted(mCardId);
    }
}
