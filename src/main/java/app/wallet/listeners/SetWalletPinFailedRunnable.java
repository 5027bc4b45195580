/*
 * Holds the tries left and the error details of a failed wallet PIN set, and forwards them to one
 * listener's onSetWalletPinFailed when run.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class SetWalletPinFailedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    /**
     * The broadcaster posts this after clearing the wallet PIN in the CDCVM status provider, so by
     * delivery that clear has already been requested.
     */
    public final int mMobilePinTriesRemaining;

    public final String mErrorCode;

    public final String mErrorMessage;

    public final Exception mException;

    public SetWalletPinFailedRunnable(final CardManagerEventListener eventListener,
                                      final int mobilePinTriesRemaining,
                                      final String errorCode,
                                      final String errorMessage,
                                      final Exception e) {
        mEventListener = eventListener;
        mMobilePinTriesRemaining = mobilePinTriesRemaining;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mException = e;
    }

    @Override
    public void run() {
        mEventListener.onSetWalletPinFailed(mMobilePinTriesRemaining, mErrorCode, mErrorMessage, mException);
    }
}
