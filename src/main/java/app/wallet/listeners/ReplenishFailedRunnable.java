/*
 * Carries one card's failed credential replenish, and passes the card id, error code, message and
 * exception unchanged to one listener's onReplenishFailed when run.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ReplenishFailedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mCardId;

    public final String mErrorCode;

    public final String mErrorMessage;

    public final Exception mException;

    public ReplenishFailedRunnable(final CardManagerEventListener eventListener,
                                   final String cardId,
                                   final String errorCode,
                                   final String errorMessage,
                                   final Exception e) {
        mEventListener = eventListener;
        mCardId = cardId;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mException = e;
    }

    @Override
    public void run() {
        mEventListener.onReplenishFailed(mCardId, mErrorCode, mErrorMessage, mException);
    }
}
