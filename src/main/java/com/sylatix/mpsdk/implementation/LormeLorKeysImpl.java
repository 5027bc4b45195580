package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;

/**
 * Remote Management Keys implementation.
 * This is a class whose objects represent a set of keys asked for remote management operations.
 * Those keys are encrypted with a RM KEK (Remote Management Key Encryption Key)
 *
 */
public final class LormeLorKeysImpl
        implements RMKekEncryptedMobileKeys {

    /**
     * Holds one mobile key set's DEK, transport and MAC keys, each still encrypted under the RM
     * KEK; this class only carries them.
     */
    public final RMKekEncryptedData encryptedDek;
    public final RMKekEncryptedData encryptedTransportKey;
    public final RMKekEncryptedData encryptedMacKey;
    public final String keySetId;


    /**
     * {@inheritDoc}
     */
    @Override
    public final RMKekEncryptedData getEncryptedDek() {
        return encryptedDek;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final RMKekEncryptedData getEncryptedMacKey() {
        return encryptedMacKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final RMKekEncryptedData getEncryptedTransportKey() {
        return encryptedTransportKey;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getKeySetId() {
        return keySetId;
    }


    /**
     * Constructor for Remote Management Keys Implementation.
     *
     * @param theMobileKeySetId   The Mobile Key Set Id this key set belongs to.
     * @param theEncryptedMacKey  The MAC Key encrypted with Remote Management KEK.
     * @param theEncryptedTranKey The Transport Key encrypted with Remote Management KEK.
     * @param theEncryptedDek     The DEK Key encrypted with Remote Management KEK.
     */
    public LormeLorKeysImpl(final String theMobileKeySetId,
                                    final RMKekEncryptedData theEncryptedMacKey,
                                    final RMKekEncryptedData theEncryptedTranKey,
                                    final RMKekEncryptedData theEncryptedDek) {
        // Parameter order is MAC, transport, DEK. The three share one type, so swapped arguments
        // compile and silently mislabel a key.
        this.keySetId = theMobileKeySetId;
        this.encryptedMacKey = theEncryptedMacKey;
        this.encryptedTransportKey = theEncryptedTranKey;
        this.encryptedDek = theEncryptedDek;
    }
}
