/*
 * Holds a serializable snapshot of an AlternateContactlessPaymentData, filled once from a source
 * instance and returned unchanged by its getters.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.AlternateContactlessPaymentData;

import java.io.Serializable;

/** Serializable copy of a AlternateContactlessPaymentData, as the upgrade stores the separate-module profile. */
public final class SdkCoreAlternateContactlessPaymentDataImpl implements AlternateContactlessPaymentData, Serializable {

    /**
     * A fixed serialVersionUID keeps stored copies readable while the field layout stays the same.
     */
    private static final long serialVersionUID = 1L;

    private final byte[] mAid;
    private final byte[] mCiacDecline;
    private final byte[] mCvrMaskAnd;
    private final byte[] mGpoResponse;
    private final byte[] mPaymentFci;

    /**
     * The source must be non-null. The arrays are not cloned here, so each getter returns the very
     * array the source's getter gave.
     */
    public SdkCoreAlternateContactlessPaymentDataImpl(AlternateContactlessPaymentData source) {
        mAid = source.getAid();
        mCiacDecline = source.getCiacDecline();
        mCvrMaskAnd = source.getCvrMaskAnd();
        mGpoResponse = source.getGpoResponse();
        mPaymentFci = source.getPaymentFci();
    }

    @Override
    public byte[] getAid() {
        return mAid;
    }

    @Override
    public byte[] getCiacDecline() {
        return mCiacDecline;
    }

    @Override
    public byte[] getCvrMaskAnd() {
        return mCvrMaskAnd;
    }

    @Override
    public byte[] getGpoResponse() {
        return mGpoResponse;
    }

    @Override
    public byte[] getPaymentFci() {
        return mPaymentFci;
    }
}
