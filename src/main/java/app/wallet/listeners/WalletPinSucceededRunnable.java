/*
 * Calls one listener's onSetWalletPinSucceeded when run. The broadcaster posts it from
 * onSetWalletPinSucceeded, while a PIN change uses ChangeWalletPinSucceededRunnable.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class WalletPinSucceededRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public WalletPinSucceededRunnable(final CardManagerEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void run() {
        mEventListener.onSetWalletPinSucceeded();
    }
}
