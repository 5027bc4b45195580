package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

/**
 * The contactless payment block of a v1.1 profile; raw bytes except the nested parts.
 */
public interface ContactlessPaymentData {

    byte[] getAid();
    AlternateContactlessPaymentData getAlternateContactlessPaymentData();
    byte[] getCdol1RelatedDataLength();
    byte[] getCiacDecline();
    byte[] getCiacDeclineOnPpms();
    byte[] getCvrMaskAnd();
    byte[] getGpoResponse();
    IccPrivateKeyCrtComponents getIccPrivateKeyCrtComponents();
    byte[] getIssuerApplicationData();
    byte[] getPaymentFci();
    byte[] getPinIvCvc3Track2();
    byte[] getPpseFci();
    Records[] getRecords();
}
