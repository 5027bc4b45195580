package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted under the CMS-D public key.
 */
public class CmsDPublicKeyEncryptedData extends EncryptedData {

    public CmsDPublicKeyEncryptedData(byte[] encryptedData) {
        super(encryptedData);
    }
}
