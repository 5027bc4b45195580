/*
 * Holds a card's remote payment (DSRP) data as the SDK stores it. It takes ciacDecline and
 * cvrMaskAnd from version 1 profiles and cvmModel, par, ucafVersion and umdGeneration from version
 * 2. Its expiryDate and track2EquivalentData use key names that differ from both profiles.
 */
package com.sylatix.mpsdk.card.profile.sdk;

import flexjson.JSON;

/**
 * Stored form of a card's remote payment (DSRP) data (hex values and enum names).
 */
public class CardDsrpDataJson {

    @JSON(name = "aip")
    public String aip;

    @JSON(name = "ciacDecline")
    public String ciacDecline;

    @JSON(name = "cvmModel")
    public String cvmModel;

    @JSON(name = "cvrMaskAnd")
    public String cvrMaskAnd;

    @JSON(name = "expiryDate")
    public String expiryDate;

    @JSON(name = "issuerApplicationData")
    public String issuerApplicationData;

    @JSON(name = "panSequenceNumber")
    public String panSequenceNumber;

    @JSON(name = "par")
    public String par;

    @JSON(name = "track2EquivalentData")
    public String track2EquivalentData;

    @JSON(name = "ucafVersion")
    public String ucafVersion;

    @JSON(name = "umdGeneration")
    public String umdGeneration;

    public CardDsrpDataJson() {
    }
}
