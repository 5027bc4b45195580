package com.sylatix.mpsdk.walletusabilitylayer.model.transaction;

/**
 * Whether a transaction completed (for the policy counters).
 */
public enum TransactionResult {
    COMPLETED, NOT_COMPLETED
}
