/*
 * Calls one listener's onChangeWalletPinSucceeded, with no arguments, when the posted Runnable
 * runs.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ChangeWalletPinSucceededRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public ChangeWalletPinSucceededRunnable(final CardManagerEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void run() {
        mEventListener.onChangeWalletPinSucceeded();
    }
}
