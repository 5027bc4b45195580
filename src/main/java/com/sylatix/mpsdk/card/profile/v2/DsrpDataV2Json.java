/*
 * Holds a version 2 profile's remote payment (DSRP) data as hex strings and enum names. It adds
 * the CVM model, PAR, UCAF version and UMD generation to version 1's data, but has no ciacDecline
 * or cvrMaskAnd.
 */
package com.sylatix.mpsdk.card.profile.v2;


import flexjson.JSON;

/**
 * Remote payment (DSRP) data of a version 2 card profile (hex values and enum names).
 */
public class DsrpDataV2Json {

    @JSON(name = "aip")
    public String aip;

    @JSON(name = "cvmModel")
    public String cvmModel;

    @JSON(name = "expirationDate")
    public String expirationDate;

    @JSON(name = "issuerApplicationData")
    public String issuerApplicationData;

    @JSON(name = "panSequenceNumber")
    public String panSequenceNumber;

    @JSON(name = "par")
    public String par;

    @JSON(name = "track2Equivalent")
    public String track2Equivalent;

    @JSON(name = "ucafVersion")
    public String ucafVersion;

    @JSON(name = "umdGeneration")
    public String umdGeneration;

    public DsrpDataV2Json() {
    }
}
