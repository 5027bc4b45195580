package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted under the ICC key encryption key.
 */
public class IccKekEncryptedKey extends EncryptedData {

    public IccKekEncryptedKey(byte[] encryptedData) {
        super(encryptedData);
    }
}
