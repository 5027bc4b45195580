/*
 * Reasons stored in a transaction's statusReason field. They are parcelled by constant name and
 * restored with valueOf.
 */
package com.galnobex.mpsdk.api.io.transaction;

public enum TransactionStatusReason2 {
    INSUFFICIENT_FUNDS,
    INCORRECT_PIN,
    PIN_TRIES_EXCEEDED,
    MISSING_BALANCE,
    MISSING_USER,
    SERVICE_LIMIT,
    NO_3D_PASS_ENTERED,
    USER_NOT_VERIFIED,
    KYC_LEVEL1_LIMIT_REACHED
}
