/*
 * Carries the card-wide values of a version 2 profile: the account and product type names, the
 * country code, the card id, the PAN and whether a transaction id is required. In version 1 the
 * card id sits on the profile itself.
 */
package com.sylatix.mpsdk.card.profile.v2;


import flexjson.JSON;

/**
 * Card-wide data of a version 2 card profile.
 */
public class CommonDataV2Json {

    @JSON(name = "accountType")
    public String accountType;

    @JSON(name = "cardCountryCode")
    public String cardCountryCode;

    @JSON(name = "digitizedCardId")
    public String digitizedCardId;

    @JSON(name = "isTransactionIdRequired")
    public boolean isTransactionIdRequired;

    @JSON(name = "pan")
    public String pan;

    @JSON(name = "productType")
    public String productType;

    public CommonDataV2Json() {
    }
}
