/*
 * The possible outcomes of enabling payments, read from JSON through the status adapter.
 */
package com.galnobex.mpsdk.pasapi.legacy;

public enum EnablePaymentsStatus {
    SUCCEEDED,
    FAILED,
    FAILED_AUTORETRY_SCHEDULED
}
