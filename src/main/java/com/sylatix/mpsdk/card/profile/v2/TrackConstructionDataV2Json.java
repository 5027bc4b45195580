package com.sylatix.mpsdk.card.profile.v2;


import flexjson.JSON;

/**
 * Track construction data of a version 2 card profile (hex values).
 */
public class TrackConstructionDataV2Json {

    @JSON(name = "nAtc")
    public String nAtc;

    @JSON(name = "pCvc3")
    public String pCvc3;

    @JSON(name = "pUnAtc")
    public String pUnAtc;

    @JSON(name = "trackData")
    public String trackData;

    public TrackConstructionDataV2Json() {
    }
}
