package com.sylatix.mpsdk.implementation;

import androidx.datastore.preferences.protobuf.t0_2;

import app.cvm.CdcvmMode;
import app.cvm.UmdGenerationPolicy;

import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.utils.log.LogUtils;

/**
 * Contactless profiles.
 */
public final class ContactlessProfiles {

    /**
     * Log.
     */
    public static final LogUtils log = android.support.v4.media.c_2.d(ContactlessProfiles.class, "SDK | ");

    /**
     * Validates the provided mpa issuer related primary data.
     *
     * @param pData mpa issuer related primary data.
     * @return true if payment data is valid for contactless transactions.
     */
    public static boolean isPrimaryAidMchipDataValid(final ContactlessPaymentData pData) {
        log.beginLog("isPrimaryAidMchipDataValid");
        // The data is well formed when the CDOL1 related data length is at least 45, the issuer
        // application data is exactly 18 bytes, and ICC private key CRT components are present.
        // Their contents are not checked. pData must be non-null.
        final boolean isPrimaryAidMchipDataWellFormed = pData.getCdol1RelatedDataLength() >= 45
                && pData.getIssuerApplicationData() != null && pData
                .getIssuerApplicationData().length == 18
                && pData.getIccPrivateKeyCrtComponents() != null;

        log.debugLog(t0_2.a("isPrimaryAidMchipDataValid= ", isPrimaryAidMchipDataWellFormed));
        log.endLog("isPrimaryAidMchipDataValid");
        return isPrimaryAidMchipDataWellFormed;
    }

    /**
     * Converts the provided mpa contactless profile to a proper ContactlessProfile instance.
     *
     * @param pCdCvmModel CDCVM model
     * @param pHostUmdConfig the host umd configuration
     * @param pData mpa issuer related primary data.
     * @param pIsTransitSupported true if transit is supported, false otherwise
     * @param pIsCdCvmSupported true if cdcvm is supported, false otherwise
     * @return contactless payment data.
     */
    public static ContactlessProfileData createContactlessProfileDataFrom(final CdcvmMode pCdCvmModel,
                                                                          final UmdGenerationPolicy pHostUmdConfig,
                                                                          final ContactlessPaymentData pData,
                                                                          final boolean pIsTransitSupported,
                                                                          final boolean pIsCdCvmSupported) {
        // This does no validation and does not call isPrimaryAidMchipDataValid, so any data,
        // including null, is wrapped as given.
        log.beginLog("createContactlessProfileDataFrom");
        log.debugLog("hostUmdConfig= " + pHostUmdConfig);
        log.debugLog("cdCvmModel= " + pCdCvmModel);
        log.debugLog("isTransitSupported= " + pIsTransitSupported);

        final ContactlessProfileData profileData = new ContactlessProfileData(pCdCvmModel, pHostUmdConfig,
                pData, pIsTransitSupported, pIsCdCvmSupported);

        log.endLog("createContactlessProfileDataFrom");
        return profileData;
    }
}
