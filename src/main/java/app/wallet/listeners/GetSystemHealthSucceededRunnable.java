/*
 * Replays a system-health success into one listener's onGetSystemHealthSucceeded. It holds nothing
 * except the listener.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class GetSystemHealthSucceededRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public GetSystemHealthSucceededRunnable(final CardManagerEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void run() {
        mEventListener.onGetSystemHealthSucceeded();
    }
}
