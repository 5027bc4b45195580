package com.sylatix.mpsdk.componentinterface.crypto.keys;

/**
 * The mobile key set as received at registration, under the randomly generated key (RGK).
 */
public interface RgkEncryptedMobileKeys {
    RgkEncryptedData getEncryptedDek();

    RgkEncryptedData getEncryptedMacKey();

    RgkEncryptedData getEncryptedTransportKey();

    String getKeySetId();
}
