/*
 * Holds the eight CVM option flags of a MagstripeCvmIssuerOptions as primitive booleans, so they
 * can go into the serialized profile. The constructor reads every flag once, and the getters
 * return those values unchanged, independent of the source from then on. The layout matches the
 * M/Chip options class, but the two are separate types behind separate interfaces.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.MagstripeCvmIssuerOptions;

import java.io.Serializable;

/** Serializable copy of a MagstripeCvmIssuerOptions, as the upgrade stores the separate-module profile. */
public final class SdkCoreMagstripeCvmIssuerOptionsImpl implements MagstripeCvmIssuerOptions, Serializable {

    /**
     * The stream stores this class name, so a stored instance is read back as this class only and
     * cannot stand in for the M/Chip options copy.
     */
    private static final long serialVersionUID = 1L;

    private final boolean mAckAlwaysRequiredIfCurrencyNotProvided;
    private final boolean mAckAlwaysRequiredIfCurrencyProvided;
    private final boolean mAckAutomaticallyResetByApplication;
    private final boolean mAckPreEntryAllowed;
    private final boolean mPinAlwaysRequiredIfCurrencyNotProvided;
    private final boolean mPinAlwaysRequiredIfCurrencyProvided;
    private final boolean mPinAutomaticallyResetByApplication;
    private final boolean mPinPreEntryAllowed;

    /**
     * source must not be null. Being primitives, the flags are copied by value, so nothing here
     * shares state with the source.
     */
    public SdkCoreMagstripeCvmIssuerOptionsImpl(MagstripeCvmIssuerOptions source) {
        mAckAlwaysRequiredIfCurrencyNotProvided = source.getAckAlwaysRequiredIfCurrencyNotProvided();
        mAckAlwaysRequiredIfCurrencyProvided = source.getAckAlwaysRequiredIfCurrencyProvided();
        mAckAutomaticallyResetByApplication = source.getAckAutomaticallyResetByApplication();
        mAckPreEntryAllowed = source.getAckPreEntryAllowed();
        mPinAlwaysRequiredIfCurrencyNotProvided = source.getPinAlwaysRequiredIfCurrencyNotProvided();
        mPinAlwaysRequiredIfCurrencyProvided = source.getPinAlwaysRequiredIfCurrencyProvided();
        mPinAutomaticallyResetByApplication = source.getPinAutomaticallyResetByApplication();
        mPinPreEntryAllowed = source.getPinPreEntryAllowed();
    }

    @Override
    public boolean getAckAlwaysRequiredIfCurrencyNotProvided() {
        return mAckAlwaysRequiredIfCurrencyNotProvided;
    }

    @Override
    public boolean getAckAlwaysRequiredIfCurrencyProvided() {
        return mAckAlwaysRequiredIfCurrencyProvided;
    }

    @Override
    public boolean getAckAutomaticallyResetByApplication() {
        return mAckAutomaticallyResetByApplication;
    }

    @Override
    public boolean getAckPreEntryAllowed() {
        return mAckPreEntryAllowed;
    }

    @Override
    public boolean getPinAlwaysRequiredIfCurrencyNotProvided() {
        return mPinAlwaysRequiredIfCurrencyNotProvided;
    }

    @Override
    public boolean getPinAlwaysRequiredIfCurrencyProvided() {
        return mPinAlwaysRequiredIfCurrencyProvided;
    }

    @Override
    public boolean getPinAutomaticallyResetByApplication() {
        return mPinAutomaticallyResetByApplication;
    }

    @Override
    public boolean getPinPreEntryAllowed() {
        return mPinPreEntryAllowed;
    }
}
