package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * Bytes encrypted under one of the SDK's keys; the subclass names the key.
 */
public abstract class EncryptedData {

    private final byte[] mEncryptedData;

    protected EncryptedData(byte[] encryptedData) {
        this.mEncryptedData = encryptedData;
    }

    public byte[] getEncryptedData() {
        return mEncryptedData;
    }
}
