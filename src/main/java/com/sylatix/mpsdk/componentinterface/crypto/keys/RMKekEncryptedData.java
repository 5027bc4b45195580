package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted under the remote management key encryption key.
 */
public class RMKekEncryptedData extends EncryptedData {

    public RMKekEncryptedData(byte[] encryptedData) {
        super(encryptedData);
    }
}
