package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted under the randomly generated key (RGK).
 */
public class RgkEncryptedData extends EncryptedData {

    public RgkEncryptedData(byte[] encryptedData) {
        super(encryptedData);
    }
}
