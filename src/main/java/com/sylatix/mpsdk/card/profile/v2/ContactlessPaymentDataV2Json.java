/*
 * Holds the contactless payment data of a version 2 profile as the server sends it. The values are
 * hex strings, enum names and flags, with nested objects for the alternate application, the
 * protected CRT components, the records and the track construction data. Compared with version 1
 * it drops ciacDecline, ciacDeclineOnPpms and cvrMaskAnd. It adds the CVM model, the track data,
 * the UMD generation and the two support flags.
 */
package com.sylatix.mpsdk.card.profile.v2;

import com.sylatix.mpsdk.card.profile.AlternateContactlessPaymentDataJson;
import com.sylatix.mpsdk.card.profile.ProfileRecordJson;

import com.sylatix.mpsdk.card.profile.IccPrivateKeyCrtComponentsJson;

import flexjson.JSON;

/**
 * Contactless payment data of a version 2 card profile (hex values and enum names).
 */
public class ContactlessPaymentDataV2Json {

    @JSON(name = "aid")
    public String aid;

    @JSON(name = "alternateContactlessPaymentData")
    public AlternateContactlessPaymentDataJson alternateContactlessPaymentData;

    /**
     * An int here but a string in version 1.
     */
    @JSON(name = "cdol1RelatedDataLength")
    public int cdol1RelatedDataLength;

    @JSON(name = "cvmModel")
    public String cvmModel;

    @JSON(name = "gpoResponse")
    public String gpoResponse;

    @JSON(name = "issuerApplicationData")
    public String issuerApplicationData;

    @JSON(name = "paymentFci")
    public String paymentFci;

    @JSON(name = "pinIvCvc3Track2")
    public String pinIvCvc3Track2;

    @JSON(name = "ppseFci")
    public String ppseFci;

    /**
     * The JSON key here is protectedIccPrivateKeyCrtComponents, while version 1 and the stored
     * form use iccPrivateKeyCrtComponents.
     */
    @JSON(name = "protectedIccPrivateKeyCrtComponents")
    public IccPrivateKeyCrtComponentsJson protectedIccPrivateKeyCrtComponents;

    @JSON(name = "records")
    public ProfileRecordJson[] records;

    @JSON(name = "track1ConstructionData")
    public TrackConstructionDataV2Json track1ConstructionData;

    @JSON(name = "track2ConstructionData")
    public TrackConstructionDataV2Json track2ConstructionData;

    @JSON(name = "umdGeneration")
    public String umdGeneration;

    @JSON(name = "isTransitSupported")
    public boolean isTransitSupported;

    @JSON(name = "isUsAipMaskingSupported")
    public boolean isUsAipMaskingSupported;

    public ContactlessPaymentDataV2Json() {
    }
}
