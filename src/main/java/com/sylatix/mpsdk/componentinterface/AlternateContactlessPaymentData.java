package com.sylatix.mpsdk.componentinterface;

/**
 * The alternate contactless application of a card profile (a second AID with its own FCI and GPO
 * response).
 */
public interface AlternateContactlessPaymentData {
    byte[] getAid();

    byte[] getCiacDecline();

    byte[] getCvrMaskAnd();

    byte[] getPaymentFci();

    byte[] getgpoResponse();
}
