/*
 * Defers a card PIN change success for one card id until the Handler runs it, then calls that
 * listener's onChangeCardPinSucceeded.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ChangeCardPinSucceededRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mCardId;

    public ChangeCardPinSucceededRunnable(final CardManagerEventListener eventListener, final String cardId) {
        mEventListener = eventListener;
        mCardId = cardId;
    }

    @Override
    public void run() {
        mEventListener.onChangeCardPinSucceeded(mCardId);
    }
}
