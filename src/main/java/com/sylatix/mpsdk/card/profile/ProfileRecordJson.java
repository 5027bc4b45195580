package com.sylatix.mpsdk.card.profile;

import flexjson.JSON;

/**
 * One record of a card profile as sent by the server (hex values).
 */
public class ProfileRecordJson {

    @JSON(name = "recordNumber")
    public String recordNumber;

    @JSON(name = "sfi")
    public String sfi;

    @JSON(name = "recordValue")
    public String recordValue;

    public ProfileRecordJson() {
    }
}
