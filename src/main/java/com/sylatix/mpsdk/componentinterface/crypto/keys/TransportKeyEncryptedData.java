package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Data encrypted under the remote management transport key.
 */
public class TransportKeyEncryptedData extends EncryptedData {

    public TransportKeyEncryptedData(byte[] encryptedData) {
        super(encryptedData);
    }
}
