package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

/**
 * What the transaction policy asks of the user before a payment can go on.
 */
public enum PolicyResult {
    NONE, DEFER_TO_MASTERCARD, TRANSACTIONS_NOT_ALLOWED, UNLOCK_REQUIRED, AUTHENTICATION_REQUIRED,
    UNLOCK_AND_AUTHENTICATION_REQUIRED
}
