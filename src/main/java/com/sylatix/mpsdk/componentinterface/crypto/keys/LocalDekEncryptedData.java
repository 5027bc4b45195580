package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted under the local data encryption key.
 */
public class LocalDekEncryptedData extends EncryptedData {

    public LocalDekEncryptedData(byte[] encryptedData) {
        super(encryptedData);
    }
}
