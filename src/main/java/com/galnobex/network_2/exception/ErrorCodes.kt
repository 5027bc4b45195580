/*
 * Enumerates named error cases: mostly payment statuses, plus connection, session, merchant and
 * transaction identifier failures.
 */
package com.galnobex.network_2.exception

enum class ErrorCodes {
    PENDING_VERIFICATION_NOT_AVAILABLE,
    PAYMENT_STATUS_EXPIRED,
    PAYMENT_STATUS_CONFIRMED,
    PAYMENT_STATUS_INVALID,
    PAYMENT_STATUS_CANCELLED,
    PAYMENT_STATUS_FAILED,
    PAYMENT_PROCESS_FAILED,
    GENERIC_ERROR,
    INVALID_MERCHANT_ID,
    INVALID_TRASACTION_ID,
    CONNECTION_TIMEOUT,
    SESSION_EXPIRED
}
