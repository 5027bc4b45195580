/*
 * Groups a version 1 profile's MPP Lite module: its card risk management data, contactless payment
 * data and remote payment data.
 */
package com.sylatix.mpsdk.card.profile.v1;


import flexjson.JSON;

/**
 * The MPP Lite module of a version 1 card profile.
 */
public class MppLiteModuleV1Json {

    @JSON(name = "cardRiskManagementData")
    public CardRiskManagementDataV1Json cardRiskManagementData;

    @JSON(name = "contactlessPaymentData")
    public ContactlessPaymentDataV1Json contactlessPaymentData;

    @JSON(name = "remotePaymentData")
    public RemotePaymentDataV1Json remotePaymentData;

    public MppLiteModuleV1Json() {
    }
}
