package com.sylatix.mpsdk.componentinterface;

import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import java.util.List;

public interface DigitizedCard {
    byte[] getCardCountryCode();
    ContactlessPaymentData getContactlessPaymentData();
    byte[] getDigitizedCardId();
    DsrpData getDsrpData();
    byte[] getPan();
    ProfileVersion getVersion();
    WalletData getWalletData();
    CardAccountType getAccountType();
    int getCvmResetTimeout();
    int getDualTapResetTimeout();
    CardholderValidator getCardholderValidator();
    CardProductType getProductType();
    boolean isTransactionIdRequired();
    byte[] getAid();
    int getCdol1RelatedDataLength();
    AlternateContactlessPaymentData getAlternateContactlessPaymentData();
    byte[] getCiacDecline();
    byte[] getCiacDeclineOnPpms();
    CardCvmModel getCvmModel();
    byte[] getCvrMaskAnd();
    byte[] getGpoResponse();
    LocalDekEncryptedData getIccPrivateKeyCrtComponents();
    byte[] getIssuerApplicationData();
    byte[] getPaymentFci();
    byte[] getPinIvCvc3Track2();
    byte[] getPpseFci();
    List<Records> getRecords();
    TrackConstructionData getTrack1ConstructionData();
    TrackConstructionData getTrack2ConstructionData();
    CardUmdConfig getUmdGeneration();
    boolean isTransitSupported();
    boolean isUsAipMaskingSupported();
    // A new object is built on each call. Its timeouts read businessLogicModule when they are
        // called, not when the object is built.
        return new WalletData();
}
