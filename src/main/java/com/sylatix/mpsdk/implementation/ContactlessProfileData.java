package com.sylatix.mpsdk.implementation;

import app.cvm.CdcvmMode;
import app.cvm.UmdGenerationPolicy;

import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;

/**
 * ContactlessProfileData.
 */
public final class ContactlessProfileData {

    /**
     * Contactless payment data.
     */
    public final ContactlessPaymentData contactlessPaymentData;

    /**
     * Transit support.
     */
    public final boolean transitSupported;

    /**
     * CdCvm support.
     */
    public final boolean cdCvmSupported;

    /**
     * Host UMD configuration.
     */
    public final UmdGenerationPolicy hostUmdConfig;

    /**
     * CdCvm model.
     */
    public final CdcvmMode cdCvmModel;

    /**
     * @param pCdCvmModel model
     * @param pHostUmdConfig hostUmdConfig
     * @param pContactlessPaymentData  Profile.
     * @param pTransitSupported        Transit support.
     * @param pCdCvmSupported          CdCvm support.
     */
    public ContactlessProfileData(final CdcvmMode pCdCvmModel, final UmdGenerationPolicy pHostUmdConfig,
                                  final ContactlessPaymentData pContactlessPaymentData,
                                  final boolean pTransitSupported, final boolean pCdCvmSupported) {
        // Stores the arguments as given, without checking them. Note that the constructor order
        // differs from the field declaration order.
        super();
        this.contactlessPaymentData = pContactlessPaymentData;
        this.transitSupported = pTransitSupported;
        this.cdCvmSupported = pCdCvmSupported;
        this.hostUmdConfig = pHostUmdConfig;
        this.cdCvmModel = pCdCvmModel;
    }

}
