package com.sylatix.mpsdk.card.profile.sdk;

import flexjson.JSON;

/**
 * Stored form of one card profile record (hex values).
 */
public class CardRecordsJson {

    @JSON(name = "recordNumber")
    public int recordNumber;

    @JSON(name = "sfi")
    public String sfi;

    @JSON(name = "recordValue")
    public String recordValue;

    public CardRecordsJson() {
    }
}
