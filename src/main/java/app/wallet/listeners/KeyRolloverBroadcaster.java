/*
 * Relays key rollover callbacks to the application as local broadcasts: each callback builds an
 * intent for the WalletKeyRolloverEventReceiver action with an event_id extra and sends it through
 * the LocalBroadcastManager of the stored context, so only receivers registered in the same
 * process get it.
 */
package app.wallet.listeners;

import android.content.Context;
import android.content.Intent;

import com.sylatix.mpsdk.interfaces.KeyRolloverEventListener;
import com.sylatix.mpsdk.walletusabilitylayer.receiver.WalletKeyRolloverEventReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Key rollover event listener. Broadcasts event 4000 when transactions are suspended and event 4010 when
 * transactions are resumed.
 */
public final class KeyRolloverBroadcaster implements KeyRolloverEventListener {

    /**
     * Used only to look up the LocalBroadcastManager on each callback.
     */
    public final Context context;

    public KeyRolloverBroadcaster(final Context context) {
        this.context = context;
    }

    @Override
    public final void onTransactionsSuspended() {
        Intent intent = new Intent(WalletKeyRolloverEventReceiver.TAG);
        intent.putExtra("event_id", 4000);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public final void onTransactionsResumed() {
        Intent intent = new Intent(WalletKeyRolloverEventReceiver.TAG);
        intent.putExtra("event_id", 4010);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
