/*
 * Holds the error code, message and exception of a failed task-status request, and forwards them
 * to one listener's onGetTaskStatusFailed when run. No card id is involved.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class GetTaskStatusFailedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mErrorCode;

    public final String mErrorMessage;

    public final Exception mException;

    public GetTaskStatusFailedRunnable(final CardManagerEventListener eventListener,
                                       final String errorCode,
                                       final String errorMessage,
                                       final Exception e) {
        mEventListener = eventListener;
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
        mException = e;
    }

    @Override
    public void run() {
        mEventListener.onGetTaskStatusFailed(mErrorCode, mErrorMessage, mException);
    }
}
