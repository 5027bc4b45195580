/*
 * Delivers the status string from a successful task-status request to one listener's
 * onGetTaskStatusSucceeded, unchanged, when the Handler runs it.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class GetTaskStatusSucceededRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mTaskStatus;

    public GetTaskStatusSucceededRunnable(final CardManagerEventListener eventListener,
                                          final String taskStatus) {
        mEventListener = eventListener;
        mTaskStatus = taskStatus;
    }

    @Override
    public void run() {
        mEventListener.onGetTaskStatusSucceeded(mTaskStatus);
    }
}
