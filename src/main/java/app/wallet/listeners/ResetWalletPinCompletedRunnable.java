/*
 * Calls one listener's onResetWalletPinCompleted, with no arguments, when the posted Runnable
 * runs.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ResetWalletPinCompletedRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public ResetWalletPinCompletedRunnable(final CardManagerEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void run() {
        mEventListener.onResetWalletPinCompleted();
    }
}
