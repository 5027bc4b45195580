package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted under the remote data encryption key (DEK).
 */
public class DekEncryptedData extends EncryptedData {

    public DekEncryptedData(byte[] encryptedData) {
        super(encryptedData);
    }
}
