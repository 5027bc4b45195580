/*
 * Host card emulation service that hands each NFC command APDU and each deactivation to the
 * payment manager from Wul, and returns the manager's response bytes to the reader.
 */
package com.galnobex.mpsdk.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;

public class WalletHceService extends HostApduService {
    @Override // android.nfc.cardemulation.HostApduService
    public void onDeactivated(int reason) {
        Wul.getPaymentManager().onDeactivated(reason);
    }

    @Override // android.nfc.cardemulation.HostApduService
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        return Wul.getPaymentManager().processCommandApdu(commandApdu, extras);
    }
}
