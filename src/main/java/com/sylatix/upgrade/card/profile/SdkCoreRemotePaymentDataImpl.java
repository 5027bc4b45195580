/*
 * Keeps the eight byte arrays of a RemotePaymentData in final fields, so the remote payment part
 * of the profile can be written with Java serialization. The constructor reads each source getter
 * once, and the getters here return the stored arrays as they are.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.RemotePaymentData;

import java.io.Serializable;

/** Serializable copy of a RemotePaymentData, as the upgrade stores the separate-module profile. */
public final class SdkCoreRemotePaymentDataImpl implements RemotePaymentData, Serializable {

    private static final long serialVersionUID = 1L;

    private final byte[] mAip;
    private final byte[] mApplicationExpiryDate;
    private final byte[] mCiacDecline;
    private final byte[] mCvrMaskAnd;
    private final byte[] mIssuerApplicationData;
    private final byte[] mPan;
    private final byte[] mPanSequenceNumber;
    private final byte[] mTrack2Equivalent;

    /**
     * source must not be null. A null array stays null, and every array is held by reference to
     * what the source returned. Nothing here is nested, so no other copy class is called, unlike
     * the contactless copy.
     */
    public SdkCoreRemotePaymentDataImpl(RemotePaymentData source) {
        mAip = source.getAip();
        mApplicationExpiryDate = source.getApplicationExpiryDate();
        mCiacDecline = source.getCiacDecline();
        mCvrMaskAnd = source.getCvrMaskAnd();
        mIssuerApplicationData = source.getIssuerApplicationData();
        mPan = source.getPan();
        mPanSequenceNumber = source.getPanSequenceNumber();
        mTrack2Equivalent = source.getTrack2Equivalent();
    }

    @Override
    public byte[] getAip() {
        return mAip;
    }

    @Override
    public byte[] getApplicationExpiryDate() {
        return mApplicationExpiryDate;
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
    public byte[] getIssuerApplicationData() {
        return mIssuerApplicationData;
    }

    @Override
    public byte[] getPan() {
        return mPan;
    }

    @Override
    public byte[] getPanSequenceNumber() {
        return mPanSequenceNumber;
    }

    @Override
    public byte[] getTrack2Equivalent() {
        return mTrack2Equivalent;
    }
}
