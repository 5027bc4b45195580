/*
 * Posts one card-deletion success to a listener: run() calls onDeleteCardSucceeded with the card
 * id given at construction.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class DeleteCardSucceededRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mCardId;

    public DeleteCardSucceededRunnable(
            final CardManagerEventListener eventListener,
            final String cardId) {
        mEventListener = eventListener;
        mCardId = cardId;
    }

    @Override
    public void run() {
        mEventListener.onDeleteCardSucceeded(mCardId);
    }
}
