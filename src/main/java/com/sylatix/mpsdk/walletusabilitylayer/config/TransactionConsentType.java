package com.sylatix.mpsdk.walletusabilitylayer.config;

/**
 * What counts as the user's consent to a contactless transaction.
 */
public enum TransactionConsentType {
    DEVICE_SCREEN_ON,
    DEVICE_SCREEN_UNLOCK
}
