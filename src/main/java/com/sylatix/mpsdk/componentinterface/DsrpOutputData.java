package com.sylatix.mpsdk.componentinterface;

/** What a remote (DSRP) payment gives the merchant: the cryptogram and the card data it covers. */
public interface DsrpOutputData {
    byte[] getTransactionCryptogramData();
    byte[] getPar();
    String getPan();
    String getExpirationDate();
    int getPanSequenceNumber();
    String getTrack2Data();
    RemoteCryptogramType getCryptogramType();
    byte[] getTransactionId();
}
