/*
 * Builds a serializable snapshot of a contactless payment block by reading each getter of a
 * ContactlessPaymentData once, at construction, and keeping the results in final fields. The
 * alternate data, the private key components and each record are wrapped in their own serializable
 * copy classes, and the byte arrays are kept as the source returns them. The getters then hand
 * back the stored values unchanged, including null. This lets the block be written with Java
 * serialization even when the source object itself is not serializable.
 */
package com.sylatix.upgrade.card.profile;

import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.AlternateContactlessPaymentData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.ContactlessPaymentData;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.IccPrivateKeyCrtComponents;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.Records;

import java.io.Serializable;

/** Serializable copy of a ContactlessPaymentData, as the upgrade stores the separate-module profile. */
public final class SdkCoreContactlessPaymentDataImpl implements ContactlessPaymentData, Serializable {

    /**
     * Fixed at 1, so streams written earlier read back only while the field set stays compatible
     * with this class.
     */
    private static final long serialVersionUID = 1L;

    private final byte[] mAid;
    private final SdkCoreAlternateContactlessPaymentDataImpl mAlternateContactlessPaymentData;
    private final byte[] mCdol1RelatedDataLength;
    private final byte[] mCiacDecline;
    private final byte[] mCiacDeclineOnPpms;
    private final byte[] mCvrMaskAnd;
    private final byte[] mGpoResponse;
    private final SdkCoreIccPrivateKeyCrtComponentsImpl mIccPrivateKeyCrtComponents;
    private final byte[] mIssuerApplicationData;
    private final byte[] mPaymentFci;
    private final byte[] mPinIvCvc3Track2;
    private final byte[] mPpseFci;
    private final SdkCoreRecordsImpl[] mRecords;

    /**
     * source must not be null. A null alternate block or null key components stay null instead of
     * being wrapped.
     */
    public SdkCoreContactlessPaymentDataImpl(ContactlessPaymentData source) {
        mAid = source.getAid();
        mAlternateContactlessPaymentData = source.getAlternateContactlessPaymentData() == null ? null : new SdkCoreAlternateContactlessPaymentDataImpl(source.getAlternateContactlessPaymentData());
        mCdol1RelatedDataLength = source.getCdol1RelatedDataLength();
        mCiacDecline = source.getCiacDecline();
        mCiacDeclineOnPpms = source.getCiacDeclineOnPpms();
        mCvrMaskAnd = source.getCvrMaskAnd();
        mGpoResponse = source.getGpoResponse();
        mIccPrivateKeyCrtComponents = source.getIccPrivateKeyCrtComponents() == null ? null : new SdkCoreIccPrivateKeyCrtComponentsImpl(source.getIccPrivateKeyCrtComponents());
        mIssuerApplicationData = source.getIssuerApplicationData();
        mPaymentFci = source.getPaymentFci();
        mPinIvCvc3Track2 = source.getPinIvCvc3Track2();
        mPpseFci = source.getPpseFci();
        // A null record list stays null, and the loop is then skipped through the mRecords != null
        // test. An empty list gives an empty array. Three records give three SdkCoreRecordsImpl in
        // the same order, and every entry must be non-null.
        mRecords = source.getRecords() == null ? null : new SdkCoreRecordsImpl[source.getRecords().length];
        for (int i = 0; mRecords != null && i < mRecords.length; i++) {
            mRecords[i] = new SdkCoreRecordsImpl(source.getRecords()[i]);
        }
    }

    @Override
    public byte[] getAid() {
        return mAid;
    }

    @Override
    public AlternateContactlessPaymentData getAlternateContactlessPaymentData() {
        return mAlternateContactlessPaymentData;
    }

    @Override
    public byte[] getCdol1RelatedDataLength() {
        return mCdol1RelatedDataLength;
    }

    @Override
    public byte[] getCiacDecline() {
        return mCiacDecline;
    }

    @Override
    public byte[] getCiacDeclineOnPpms() {
        return mCiacDeclineOnPpms;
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
    public IccPrivateKeyCrtComponents getIccPrivateKeyCrtComponents() {
        return mIccPrivateKeyCrtComponents;
    }

    @Override
    public byte[] getIssuerApplicationData() {
        return mIssuerApplicationData;
    }

    @Override
    public byte[] getPaymentFci() {
        return mPaymentFci;
    }

    @Override
    public byte[] getPinIvCvc3Track2() {
        return mPinIvCvc3Track2;
    }

    @Override
    public byte[] getPpseFci() {
        return mPpseFci;
    }

    /**
     * The stored array is really SdkCoreRecordsImpl[], so a caller storing another Records
     * implementation into it gets an ArrayStoreException.
     */
    @Override
    public Records[] getRecords() {
        return mRecords;
    }
}
