package com.sylatix.mpsdk.interfaces;

import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.CmsDPublicKeyEncryptedData;

import java.security.GeneralSecurityException;

/**
 * Builds the data the wallet sends to register the mobile payment app with the CMS-D.
 */
public final class MpaManagementHelper {
    private final SecurityServices mSecurityServices;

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
        return new RegistrationRequestParameters(crypto.createSignedRgk(crypto.generateEncryptedRgk(), cmsDPublicKey));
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
