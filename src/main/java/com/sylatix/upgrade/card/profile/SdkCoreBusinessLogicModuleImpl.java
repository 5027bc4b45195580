/*
 * Holds a serializable snapshot of a BusinessLogicModule. The constructor reads every getter of
 * the source once; the nested issuer options are copied into their own serializable SdkCore
 * classes, so the whole object graph can be serialized, and the getters return the stored values.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.BusinessLogicModule;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MChipCvmIssuerOptions;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MagstripeCvmIssuerOptions;

import java.io.Serializable;

/** Serializable copy of a BusinessLogicModule, as the upgrade stores the separate-module profile. */
public final class SdkCoreBusinessLogicModuleImpl implements BusinessLogicModule, Serializable {

    /**
     * A fixed serialVersionUID keeps stored copies readable while the field layout stays the same.
     */
    private static final long serialVersionUID = 1L;

    private final byte[] mApplicationLifeCycleData;
    private final byte[] mCardLayoutDescription;
    private final String[] mCardholderValidators;
    /**
     * Primitives are copied by value, so later changes in the source do not reach this copy.
     */
    private final int mCvmResetTimeout;
    private final int mDualTapResetTimeout;
    private final SdkCoreMagstripeCvmIssuerOptionsImpl mMagstripeCvmIssuerOptions;
    private final SdkCoreMChipCvmIssuerOptionsImpl mMchipCvmIssuerOptions;
    private final byte[] mSecurityWord;

    /**
     * The source must be non-null; its arrays, including the validator names, are stored without
     * cloning.
     */
    public SdkCoreBusinessLogicModuleImpl(BusinessLogicModule source) {
        mApplicationLifeCycleData = source.getApplicationLifeCycleData();
        mCardLayoutDescription = source.getCardLayoutDescription();
        mCardholderValidators = source.getCardholderValidators();
        mCvmResetTimeout = source.getCvmResetTimeout();
        mDualTapResetTimeout = source.getDualTapResetTimeout();
        // Null options stay null; present ones are wrapped in the serializable copy classes.
        mMagstripeCvmIssuerOptions = source.getMagstripeCvmIssuerOptions() == null ? null : new SdkCoreMagstripeCvmIssuerOptionsImpl(source.getMagstripeCvmIssuerOptions());
        mMchipCvmIssuerOptions = source.getMchipCvmIssuerOptions() == null ? null : new SdkCoreMChipCvmIssuerOptionsImpl(source.getMchipCvmIssuerOptions());
        mSecurityWord = source.getSecurityWord();
    }

    @Override
    public byte[] getApplicationLifeCycleData() {
        return mApplicationLifeCycleData;
    }

    @Override
    public byte[] getCardLayoutDescription() {
        return mCardLayoutDescription;
    }

    @Override
    public String[] getCardholderValidators() {
        return mCardholderValidators;
    }

    @Override
    public int getCvmResetTimeout() {
        return mCvmResetTimeout;
    }

    @Override
    public int getDualTapResetTimeout() {
        return mDualTapResetTimeout;
    }

    @Override
    public MagstripeCvmIssuerOptions getMagstripeCvmIssuerOptions() {
        return mMagstripeCvmIssuerOptions;
    }

    @Override
    public MChipCvmIssuerOptions getMchipCvmIssuerOptions() {
        return mMchipCvmIssuerOptions;
    }

    @Override
    public byte[] getSecurityWord() {
        return mSecurityWord;
    }
}
