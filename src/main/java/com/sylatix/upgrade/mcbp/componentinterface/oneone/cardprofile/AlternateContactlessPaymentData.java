package com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile;

/**
 * The alternate contactless application of a v1.1 profile; raw bytes, no parsing at this level.
 */
public interface AlternateContactlessPaymentData {

    byte[] getAid();
    byte[] getCiacDecline();
    byte[] getCvrMaskAnd();
    byte[] getGpoResponse();
    byte[] getPaymentFci();
}
