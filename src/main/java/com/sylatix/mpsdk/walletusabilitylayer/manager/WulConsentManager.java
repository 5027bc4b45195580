/*
 * Decides whether the user has consented to a transaction, based on the consent type in the
 * current WalletConfiguration. DEVICE_SCREEN_ON requires the screen to be on, and
 * DEVICE_SCREEN_UNLOCK requires it to be neither locked nor off.
 */
package com.sylatix.mpsdk.walletusabilitylayer.manager;

import android.content.Context;

import com.sylatix.mpsdk.walletusabilitylayer.config.TransactionConsentType;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.util.Device;

import wallet.WalletConsentManager;

/**
 * Consent manager.
 */
public final class WulConsentManager implements WalletConsentManager {
    private Context mContext = null;

    public WulConsentManager(Context context) {
        mContext = context;
    }

    @Override
    public boolean isConsentGiven() {
        WLog.d(this, "**** isConsentGiven");
        // Starts at true, so any consent type not handled by the switch counts as consent.
        boolean ret = true;
        // The configuration must already be registered in WulInstanceManager, or this throws.
        switch (WulInstanceManager.getInstance().getWalletConfiguration().getTransactionConsentType()) {
            case DEVICE_SCREEN_ON:
                ret = Device.isScreenOn(mContext);
                break;

            case DEVICE_SCREEN_UNLOCK:
                ret = !Device.isScreenLockedOrOff(mContext);
                break;
        }

        WLog.d(this, "#### isConsentGiven result=" + ret);
        return ret;
    }
}
