package app.wallet.listeners;

import com.sylatix.mpsdk.implementation.MPSdkApduListener;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;

/*
 * APDU listener. Passes the select APDU command through unchanged and logs transaction start.
 */
public final class WalletApduListener extends MPSdkApduListener {

    /**
     * Returns the command it was given, so the select APDU goes on unchanged; the response
     * argument plays no part.
     */
    @Override
    public final byte[] onSelectApdu(final byte[] selectApduCommand, final byte[] selectApduResponse) {
        return selectApduCommand;
    }

    @Override
    public final void onTransactionStarted() {
        WLog.d(this, "**** onTransactionStarted");
        WLog.d(this, "#### onTransactionStarted");
    }
}
