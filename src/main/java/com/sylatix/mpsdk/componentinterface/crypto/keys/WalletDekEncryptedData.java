package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted under the wallet data encryption key.
 */
public class WalletDekEncryptedData extends EncryptedData {

    public WalletDekEncryptedData(byte[] encryptedData) {
        super(encryptedData);
    }
}
