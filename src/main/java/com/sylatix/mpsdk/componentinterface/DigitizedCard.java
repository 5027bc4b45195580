package com.sylatix.mpsdk.componentinterface;

/**
 * A card profile as provisioned into the SDK.
 */
public interface DigitizedCard {
    byte[] getCardCountryCode();

    ContactlessPaymentData getContactlessPaymentData();

    byte[] getDigitizedCardId();

    DsrpData getDsrpData();

    byte[] getPan();

    ProfileVersion getVersion();

    WalletData getWalletData();

    boolean isTransactionIdRequired();
}
