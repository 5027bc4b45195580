/*
 * Groups a version 2 profile's M/Chip data: the card-wide common data, the contactless payment
 * data and the remote payment (DSRP) data.
 */
package com.sylatix.mpsdk.card.profile.v2;


import flexjson.JSON;

/**
 * The M/Chip part of a version 2 card profile.
 */
public class MChipCardProfileV2Json {

    @JSON(name = "commonData")
    public CommonDataV2Json commonData;

    @JSON(name = "contactlessPaymentData")
    public ContactlessPaymentDataV2Json contactlessPaymentData;

    @JSON(name = "dsrpData")
    public DsrpDataV2Json dsrpData;

    public MChipCardProfileV2Json() {
    }
}
