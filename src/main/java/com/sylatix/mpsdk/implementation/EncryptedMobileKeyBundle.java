/*
 * Immutable value holding one key set id and its three RMKek-encrypted keys; the getters return
 * the stored references unchanged.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;

public final class EncryptedMobileKeyBundle implements RMKekEncryptedMobileKeys {

    /**
     * Read directly by DatabaseCommunicationParameters.hasCommunicationParameters, which treats an
     * empty id as no parameters.
     */
    public final String keySetId;

    /**
     * Any key field may be null, because the database read path passes on whatever each lookup
     * returned.
     */
    public final RMKekEncryptedData encryptedMacKey;

    public final RMKekEncryptedData encryptedTransportKey;

    public final RMKekEncryptedData encryptedDek;

    /**
     * Constructs an instance of EncryptedMobileKeyBundle
     *
     * @param keySetId              identifier of the mobile key set.
     * @param encryptedMacKey       encrypted MAC key.
     * @param encryptedTransportKey encrypted transport key.
     * @param encryptedDek          encrypted data encryption key.
     */
    public EncryptedMobileKeyBundle(String keySetId, RMKekEncryptedData encryptedMacKey,
                                    RMKekEncryptedData encryptedTransportKey,
                                    RMKekEncryptedData encryptedDek) {
        // All three keys share one type, so swapped arguments still compile and silently swap
        // keys; keep the order MAC, transport, DEK.
        this.keySetId = keySetId;
        this.encryptedMacKey = encryptedMacKey;
        this.encryptedTransportKey = encryptedTransportKey;
        this.encryptedDek = encryptedDek;
    }

    @Override
    public final RMKekEncryptedData getEncryptedDek() {
        return this.encryptedDek;
    }

    @Override
    public final RMKekEncryptedData getEncryptedMacKey() {
        return this.encryptedMacKey;
    }

    @Override
    public final RMKekEncryptedData getEncryptedTransportKey() {
        return this.encryptedTransportKey;
    }

    @Override
    public final String getKeySetId() {
        return this.keySetId;
    }
}
