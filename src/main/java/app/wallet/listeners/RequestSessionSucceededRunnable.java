/*
 * Replays a session-request success into one listener's onRequestSessionSucceeded. It holds only
 * the listener.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class RequestSessionSucceededRunnable implements Runnable {

    public final CardManagerEventListener mEventListener;

    public RequestSessionSucceededRunnable(final CardManagerEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void run() {
        mEventListener.onRequestSessionSucceeded();
    }
}
