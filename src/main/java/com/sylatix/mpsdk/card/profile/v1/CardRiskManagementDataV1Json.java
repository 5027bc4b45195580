package com.sylatix.mpsdk.card.profile.v1;


import flexjson.JSON;

/**
 * Card risk management data of a version 1 card profile.
 */
public class CardRiskManagementDataV1Json {

    @JSON(name = "crmCountryCode")
    public String crmCountryCode;

    public CardRiskManagementDataV1Json() {
    }
}
