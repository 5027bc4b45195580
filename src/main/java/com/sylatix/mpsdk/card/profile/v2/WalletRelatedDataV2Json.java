package com.sylatix.mpsdk.card.profile.v2;


import flexjson.JSON;

/**
 * Wallet-related data of a version 2 card profile.
 */
public class WalletRelatedDataV2Json {

    @JSON(name = "cardholderValidator")
    public String cardholderValidator;

    public WalletRelatedDataV2Json() {
    }
}
