/*
 * Delivers the wallet PIN task id to one listener's onChangeWalletMobilePinStarted. The id is
 * fixed at construction, so a later overwrite of the stored task id does not change what this
 * listener sees.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ChangeWalletMobilePinStartedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public final String mTaskId;

    public ChangeWalletMobilePinStartedRunnable(final CardManagerEventListener eventListener,
                                                final String taskId) {
        mEventListener = eventListener;
        mTaskId = taskId;
    }

    @Override
    public void run() {
        mEventListener.onChangeWalletMobilePinStarted(mTaskId);
    }
}
