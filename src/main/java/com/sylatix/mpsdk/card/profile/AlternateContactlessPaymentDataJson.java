package com.sylatix.mpsdk.card.profile;

import flexjson.JSON;

/**
 * The alternate contactless application of a card profile as sent by the server (hex values).
 */
public class AlternateContactlessPaymentDataJson {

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

    public AlternateContactlessPaymentDataJson() {
    }
}
