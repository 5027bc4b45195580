package com.sylatix.mpsdk.componentinterface;


public interface DsrpTransactionOutcome {
    DsrpOutputData getDsrpOutputData();
    byte[] getTransactionCryptogramData();
    byte[] getPar();
    String getPan();
    String getExpirationDate();
    int getPanSequenceNumber();
    String getTrack2Data();
    RemoteCryptogramType getCryptogramType();
    byte[] getTransactionId();
    Result getResult();
}
