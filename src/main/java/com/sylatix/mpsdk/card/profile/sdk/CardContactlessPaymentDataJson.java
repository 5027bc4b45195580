/*
 * Holds a card's contactless payment data in the form the SDK stores it: hex strings, enum names,
 * flags and nested stored objects. It joins fields from both profile versions. ciacDecline,
 * ciacDeclineOnPpms and cvrMaskAnd come from version 1, while cvmModel, the track construction
 * data, umdGeneration and the two support flags come from version 2.
 */
package com.sylatix.mpsdk.card.profile.sdk;

import flexjson.JSON;

/**
 * Stored form of a card's contactless payment data (hex values and enum names).
 */
public class CardContactlessPaymentDataJson {

    @JSON(name = "aid")
    public String aid;

    @JSON(name = "alternateContactlessPaymentData")
    public CardAlternateContactlessPaymentDataJson alternateContactlessPaymentData;

    /**
     * Kept as an int here, while the version 1 profile sends this length as a string.
     */
    @JSON(name = "cdol1RelatedDataLength")
    public int cdol1RelatedDataLength;

    @JSON(name = "ciacDecline")
    public String ciacDecline;

    @JSON(name = "ciacDeclineOnPpms")
    public String ciacDeclineOnPpms;

    @JSON(name = "cvmModel")
    public String cvmModel;

    @JSON(name = "cvrMaskAnd")
    public String cvrMaskAnd;

    @JSON(name = "gpoResponse")
    public String gpoResponse;

    /**
     * Kept as one string here, whereas both profile versions send the CRT components as an object
     * with five separate fields.
     */
    @JSON(name = "iccPrivateKeyCrtComponents")
    public String iccPrivateKeyCrtComponents;

    @JSON(name = "isTransitSupported")
    public boolean isTransitSupported;

    @JSON(name = "isUsAipMaskingSupported")
    public boolean isUsAipMaskingSupported;

    @JSON(name = "issuerApplicationData")
    public String issuerApplicationData;

    @JSON(name = "paymentFci")
    public String paymentFci;

    @JSON(name = "pinIvCvc3Track2")
    public String pinIvCvc3Track2;

    @JSON(name = "ppseFci")
    public String ppseFci;

    @JSON(name = "records")
    public CardRecordsJson[] records;

    @JSON(name = "track1ConstructionData")
    public CardTrackConstructionDataJson track1ConstructionData;

    @JSON(name = "track2ConstructionData")
    public CardTrackConstructionDataJson track2ConstructionData;

    @JSON(name = "umdGeneration")
    public String umdGeneration;

    public CardContactlessPaymentDataJson() {
    }
}
