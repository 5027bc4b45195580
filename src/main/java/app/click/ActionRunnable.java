/*
 * Runs one of three actions chosen by an integer code. Code 0 re-enables DebouncedClickListener
 * clicks and code 1 does nothing. Any other code asks Wul to replenish credentials for all cards,
 * but only when a selected card exists and has no available credentials left.
 */
package app.click;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;

public final class ActionRunnable implements Runnable {
    public final int action;

    public ActionRunnable(int action) {
        this.action = action;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                DebouncedClickListener.clickEnabled = true;
                return;
            case 1:
                // The alarm receiver's completion callback (its onReceive lambda): nothing to do.
                return;
            default:
                // Both conditions must hold; a null selected card or any nonzero credential count
                // leaves everything unchanged.
                if (Wul.getCardManager().getSelectedCard() != null && Wul.getCardManager().getSelectedCard().getNumberOfAvailableCredentials() == 0) {
                    Wul.getCardManager().replenishCredentialsForAllCards();
                    return;
                }
                return;
        }
    }
}
