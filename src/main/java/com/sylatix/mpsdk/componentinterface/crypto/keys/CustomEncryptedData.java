package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted by the wallet with its own key.
 */
public class CustomEncryptedData extends EncryptedData {

    public CustomEncryptedData(byte[] encryptedData) {
        super(encryptedData);
    }
}
