/*
 * Exposes a card's remote payment (DSRP) data: profile values as byte arrays, plus the CVM model,
 * UCAF version and UMD generation as enums.
 */
package com.sylatix.mpsdk.componentinterface;


public interface DsrpData {
    byte[] getAip();
    byte[] getCiacDecline();
    CardCvmModel getCvmModel();
    byte[] getCvrMaskAnd();
    byte[] getExpiryDate();
    byte[] getIssuerApplicationData();
    byte[] getPanSequenceNumber();
    byte[] getPar();
    byte[] getTrack2EquivalentData();
    CardUcafVersion getUcafVersion();
    CardUmdConfig getUmdGeneration();
}
