/*
 * Replays a wallet PIN failure, with tries left and error details, into one listener's
 * onChangeWalletPinFailed. The broadcaster posts it from its own onChangeWalletPinFailed, while
 * set-PIN failures use SetWalletPinFailedRunnable.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class WalletPinFailedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final int mMobilePinTriesRemaining;

    public final String mErrorCode;

    public final String mErrorMessage;

    public final Exception mException;

    public WalletPinFailedRunnable(final CardManagerEventListener eventListener,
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
        // Argument order matches the callback's signature: tries first, then error code, message
        // and exception.
        mEventListener.onChangeWalletPinFailed(mMobilePinTriesRemaining, mErrorCode, mErrorMessage, mException);
    }
}
