/*
 * Stores a card's wallet settings, joining the version 2 cardholder validator string with the two
 * reset timeouts of the version 1 business logic module.
 */
package com.sylatix.mpsdk.card.profile.sdk;

import flexjson.JSON;

/**
 * Stored form of a card's wallet-related data.
 */
public class CardWalletRelatedDataJson {

    @JSON(name = "cardholderValidator")
    public String cardholderValidator;

    @JSON(name = "cvmResetTimeout")
    public int cvmResetTimeout;

    @JSON(name = "dualTapResetTimeout")
    public int dualTapResetTimeout;

    public CardWalletRelatedDataJson() {
    }
}
