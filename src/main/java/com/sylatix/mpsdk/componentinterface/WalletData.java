package com.sylatix.mpsdk.componentinterface;

/**
 * The wallet-related part of a card profile: account and product type, cardholder validator and
 * CVM reset timeouts.
 */
public interface WalletData {
    CardAccountType getAccountType();

    int getCvmResetTimeout();

    int getDualTapResetTimeout();

    CardholderValidator getCardholderValidator();

    CardProductType getProductType();
}
