package com.sylatix.mpsdk.componentinterface.crypto;

import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;

/**
 * Gives the SDK the mobile PIN (under the wallet DEK) for a transaction or a PIN change.
 */
public interface PinDataProvider {
    WalletDekEncryptedData getEncryptedCurrentPin();

    WalletDekEncryptedData getEncryptedNewPin();

    void onKeyRollover(WalletDekEncryptedData pin);
}
