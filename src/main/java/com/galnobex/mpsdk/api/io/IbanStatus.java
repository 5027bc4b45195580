/*
 * Verification states of an IBAN, carried by BankAccountDetails2.
 */
package com.galnobex.mpsdk.api.io;

public enum IbanStatus {
    NOT_VERIFIED,
    VERIFIED,
    PENDING_VALIDATION
}
