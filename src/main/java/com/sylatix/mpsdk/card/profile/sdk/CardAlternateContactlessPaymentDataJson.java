/*
 * Stores a card's alternate contactless application as hex strings, under the same five keys as
 * AlternateContactlessPaymentDataJson; flexjson fills it through the public no-argument
 * constructor.
 */
package com.sylatix.mpsdk.card.profile.sdk;

import flexjson.JSON;

/**
 * Stored form of a card's alternate contactless application (hex values).
 */
public class CardAlternateContactlessPaymentDataJson {

    @JSON(name = "aid")
    public String aid;

    @JSON(name = "ciacDecline")
    public String ciacDecline;

    @JSON(name = "cvrMaskAnd")
    public String cvrMaskAnd;

    @JSON(name = "gpoResponse")
    public String gpoResponse;

    @JSON(name = "paymentFci")
    public String paymentFci;

    public CardAlternateContactlessPaymentDataJson() {
    }
}
