package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * The mobile key set (DEK, transport and MAC keys) under the remote management key encryption key.
 */
public interface RMKekEncryptedMobileKeys {
    RMKekEncryptedData getEncryptedDek();

    RMKekEncryptedData getEncryptedMacKey();

    RMKekEncryptedData getEncryptedTransportKey();

    String getKeySetId();
}
