package com.sylatix.mpsdk.walletusabilitylayer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

/**
 * Base of the WUL's event receivers; each listens to the local broadcasts sent under its tag.
 */
public abstract class WulBroadcastReceiver extends BroadcastReceiver {

    private final String mTag;

    public WulBroadcastReceiver(String tag) {
        this.mTag = tag;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WLog.d(mTag, "onReceive " + intent.getAction());
    }

    /** Starts listening to the local broadcasts sent under this receiver's tag. */
    public void register(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(mTag));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }
}
