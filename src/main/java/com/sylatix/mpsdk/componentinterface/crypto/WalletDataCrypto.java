package com.sylatix.mpsdk.componentinterface.crypto;

import com.sylatix.mpsdk.componentinterface.crypto.keys.CustomEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;

/**
 * Re-encrypts the wallet's own data (PIN, device fingerprint) under the wallet DEK.
 */
public interface WalletDataCrypto {
    WalletDekEncryptedData encryptWalletData(CustomEncryptedData walletWalletDataEncryptedData);
}
