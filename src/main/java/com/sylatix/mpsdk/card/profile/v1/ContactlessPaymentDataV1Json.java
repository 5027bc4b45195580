/*
 * Holds the contactless payment data of a version 1 profile as the server sends it. Almost all
 * values are hex strings, with nested objects for the alternate application, the encrypted CRT
 * components and the records.
 */
package com.sylatix.mpsdk.card.profile.v1;

import com.sylatix.mpsdk.card.profile.AlternateContactlessPaymentDataJson;
import com.sylatix.mpsdk.card.profile.ProfileRecordJson;

import com.sylatix.mpsdk.card.profile.IccPrivateKeyCrtComponentsJson;

import flexjson.JSON;

/**
 * Contactless payment data of a version 1 card profile (hex values).
 */
public class ContactlessPaymentDataV1Json {

    @JSON(name = "aid")
    public String aid;

    @JSON(name = "alternateContactlessPaymentData")
    public AlternateContactlessPaymentDataJson alternateContactlessPaymentData;

    /**
     * Arrives as a string here, whereas the version 2 and stored forms keep this length as an int.
     */
    @JSON(name = "cdol1RelatedDataLength")
    public String cdol1RelatedDataLength;

    @JSON(name = "ciacDecline")
    public String ciacDecline;

    @JSON(name = "ciacDeclineOnPpms")
    public String ciacDeclineOnPpms;

    @JSON(name = "cvrMaskAnd")
    public String cvrMaskAnd;

    @JSON(name = "gpoResponse")
    public String gpoResponse;

    /**
     * The five CRT parts arrive separately here; the stored form keeps them as one string.
     */
    @JSON(name = "iccPrivateKeyCrtComponents")
    public IccPrivateKeyCrtComponentsJson iccPrivateKeyCrtComponents;

    @JSON(name = "issuerApplicationData")
    public String issuerApplicationData;

    @JSON(name = "paymentFci")
    public String paymentFci;

    @JSON(name = "pinIvCvc3Track2")
    public String pinIvCvc3Track2;

    @JSON(name = "ppseFci")
    public String ppseFci;

    /**
     * Each record number arrives as a string, while the stored CardRecordsJson keeps it as an int.
     */
    @JSON(name = "records")
    public ProfileRecordJson[] records;

    public ContactlessPaymentDataV1Json() {
    }
}
