package com.sylatix.mpsdk.interfaces;

import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.CmsDPublicKeyEncryptedData;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedData;

import java.security.GeneralSecurityException;

/**
 * Builds the data the wallet sends to register the mobile payment app with the CMS-D.
 */
public final class MpaManagementHelper {
    private final SecurityServices mSecurityServices;
    // The RGK of the last registration request (RMKEK-encrypted), kept for activation: the
    // mobile keys come back encrypted with it.
    private static volatile RMKekEncryptedData sEncryptedRgk;

    public MpaManagementHelper(SecurityServices securityServices) {
        mSecurityServices = securityServices;
    }

    /**
     * A fresh random generated key, signed for the CMS-D public key given. No mobile PIN is set at
     * registration, so the PIN argument is not used.
     */
    public RegistrationRequestParameters getRegistrationRequestData(byte[] cmsDPublicKey, byte[] mobilePin)
            throws GeneralSecurityException {
        LormeLorCrypto crypto = mSecurityServices.getLormeLorCryptoApi();
        RMKekEncryptedData rgk = crypto.generateEncryptedRgk();
        sEncryptedRgk = rgk;
        return new RegistrationRequestParameters(crypto.createSignedRgk(rgk, cmsDPublicKey));
    }

    /** The RGK kept at the last registration request, or null. */
    public static RMKekEncryptedData getEncryptedRgk() {
        return sEncryptedRgk;
    }

    public static final class RegistrationRequestParameters {
        private final CmsDPublicKeyEncryptedData mRandomGeneratedKey;

        RegistrationRequestParameters(CmsDPublicKeyEncryptedData randomGeneratedKey) {
            mRandomGeneratedKey = randomGeneratedKey;
        }

        public CmsDPublicKeyEncryptedData getRandomGeneratedKey() {
            return mRandomGeneratedKey;
        }
    }
}
