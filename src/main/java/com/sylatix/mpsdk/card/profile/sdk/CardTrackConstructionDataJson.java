package com.sylatix.mpsdk.card.profile.sdk;

import flexjson.JSON;

/**
 * Stored form of a card's track construction data (hex values).
 */
public class CardTrackConstructionDataJson {

    @JSON(name = "nAtc")
    public String nAtc;

    @JSON(name = "pCvc3")
    public String pCvc3;

    @JSON(name = "pUnAtc")
    public String pUnAtc;

    @JSON(name = "trackData")
    public String trackData;

    public CardTrackConstructionDataJson() {
    }
}
