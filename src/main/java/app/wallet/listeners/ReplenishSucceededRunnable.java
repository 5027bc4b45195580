/*
 * Forwards a successful credential replenish to one listener's onReplenishSucceeded, with the card
 * id and the credential count captured at construction.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ReplenishSucceededRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mCardId;

    /**
     * Copied as an int when the Runnable is built, so the count delivered matches the SDK
     * callback's value.
     */
    public final int mNumberOfTransactionCredentials;

    public ReplenishSucceededRunnable(final CardManagerEventListener eventListener,
                                      final String cardId,
                                      final int numberOfTransactionCredentials) {
        mEventListener = eventListener;
        mCardId = cardId;
        mNumberOfTransactionCredentials = numberOfTransactionCredentials;
    }

    @Override
    public void run() {
        mEventListener.onReplenishSucceeded(mCardId, mNumberOfTransactionCredentials);
    }
}
