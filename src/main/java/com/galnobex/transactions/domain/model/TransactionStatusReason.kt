/*
 * Reasons a transaction got its status, with a lookup that tolerates unknown names.
 */
package com.galnobex.transactions.domain.model

import app.annotation.JsonField

enum class TransactionStatusReason {
    INSUFFICIENT_FUNDS,
    INCORRECT_PIN,
    PIN_TRIES_EXCEEDED,
    MISSING_BALANCE,
    MISSING_USER,
    SERVICE_LIMIT,
    NO_3D_PASS_ENTERED,
    USER_NOT_VERIFIED,
    KYC_LEVEL1_LIMIT_REACHED,
    @JsonField
    UNKNOWN;

    companion object {
        private val nameValueMap by lazy {
            values().associateBy { it.name }
        }

        /**
         * Exact, case-sensitive name match; null or unmatched input yields null instead of
         * throwing as valueOf does.
         */
        fun valueOfOrNull(name: String?): TransactionStatusReason? {
            return nameValueMap[name]
        }
    }
}
