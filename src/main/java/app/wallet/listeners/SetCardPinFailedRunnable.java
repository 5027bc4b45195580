/*
 * Holds the details of a failed card PIN set, including the tries left, and passes all five values
 * in their original order to one listener's onSetCardPinFailed when run.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class SetCardPinFailedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mCardId;

    /**
     * Copied at construction, so the value delivered is the one the broadcaster received, however
     * late the post runs.
     */
    public final int mPinTriesRemaining;

    public final String mErrorCode;

    public final String mErrorMessage;

    public final Exception mException;

    public SetCardPinFailedRunnable(final CardManagerEventListener eventListener,
                                    final String cardId,
                                    final int pinTriesRemaining,
                                    final String errorCode,
                                    final String errorMessage,
                                    final Exception e) {
        mEventListener = eventListener;
        mCardId = cardId;
        mPinTriesRemaining = pinTriesRemaining;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mException = e;
    }

    @Override
    public void run() {
        mEventListener.onSetCardPinFailed(mCardId, mPinTriesRemaining, mErrorCode, mErrorMessage, mException);
    }
}
