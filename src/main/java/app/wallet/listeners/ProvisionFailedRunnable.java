/*
 * Replays a provisioning failure into one listener, choosing which callback to call from the
 * isReProvision flag fixed at construction.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ProvisionFailedRunnable implements Runnable {
    public final CardManagerEventListener mEventListener;
    public final String mCardId;
    public final String mErrorCode;
    public final String mErrorMessage;
    public final Exception mException;
    public final boolean isReProvision;

    public ProvisionFailedRunnable(final boolean isReProvision, final CardManagerEventListener eventListener, final String cardId, final String errorCode, final String errorMessage, final Exception e) {
        this.isReProvision = isReProvision;
        mEventListener = eventListener;
        mCardId = cardId;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mException = e;
    }

    @Override
    public void run() {
        // A re-provision failure passes the card id along. A first-provision failure calls the
        // three-argument onProvisionFailed, and mCardId, which the broadcaster sets to null on
        // that path, goes unused.
        if(isReProvision) {
            mEventListener.onReProvisionFailed(mCardId, mErrorCode, mErrorMessage, mException);
        } else {
            mEventListener.onProvisionFailed(mErrorCode, mErrorMessage, mException);
        }
    }
}
