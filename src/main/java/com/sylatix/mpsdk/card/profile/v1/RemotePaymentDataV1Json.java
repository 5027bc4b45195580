/*
 * Holds a version 1 profile's remote payment data as hex strings. Compared with version 2, it adds
 * ciacDecline and cvrMaskAnd but lacks cvmModel, par, ucafVersion and umdGeneration, and it names
 * the expiry applicationExpiryDate.
 */
package com.sylatix.mpsdk.card.profile.v1;


import flexjson.JSON;

/**
 * Remote payment data of a version 1 card profile (hex values).
 */
public class RemotePaymentDataV1Json {

    @JSON(name = "aip")
    public String aip;

    @JSON(name = "applicationExpiryDate")
    public String applicationExpiryDate;

    @JSON(name = "ciacDecline")
    public String ciacDecline;

    @JSON(name = "cvrMaskAnd")
    public String cvrMaskAnd;

    @JSON(name = "issuerApplicationData")
    public String issuerApplicationData;

    @JSON(name = "panSequenceNumber")
    public String panSequenceNumber;

    @JSON(name = "track2Equivalent")
    public String track2Equivalent;

    public RemotePaymentDataV1Json() {
    }
}
