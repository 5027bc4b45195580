/*
 * Replays a provisioning success into one listener, with the same card id either way. It calls
 * onReProvisionSucceeded when isReProvision is true and onProvisionSucceeded otherwise.
 */
package app.wallet.listeners;

import com.sylatix.mpsdk.interfaces.CardManagerEventListener;

public final class ProvisionSucceededRunnable implements Runnable {
    public final CardManagerEventListener mEventListener;
    public final String mCardId;
    public final boolean isReProvision;

    public ProvisionSucceededRunnable(final boolean isReProvision, final CardManagerEventListener eventListener, final String cardId) {
        this.isReProvision = isReProvision;
        mEventListener = eventListener;
        mCardId = cardId;
    }

    @Override
    public void run() {
        // The flag comes from the SDK callback that reached notifyCardProvisioned, so listeners
        // see the same kind of event.
        if(isReProvision) {
            mEventListener.onReProvisionSucceeded(mCardId);
        } else {
            mEventListener.onProvisionSucceeded(mCardId);
        }
    }
}
