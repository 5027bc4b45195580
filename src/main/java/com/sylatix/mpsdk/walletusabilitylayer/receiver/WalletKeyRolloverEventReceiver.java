package com.sylatix.mpsdk.walletusabilitylayer.receiver;

/**
 * Receiver of the key rollover events (transactions suspended, then resumed).
 */
public abstract class WalletKeyRolloverEventReceiver extends WulBroadcastReceiver {

    public static final String TAG = WalletKeyRolloverEventReceiver.class.getSimpleName();

    public WalletKeyRolloverEventReceiver() {
        super(TAG);
    }
}
