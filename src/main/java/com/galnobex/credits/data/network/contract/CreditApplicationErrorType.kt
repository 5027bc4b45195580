/*
 * Defines the one error code a credit application error can report.
 */
package com.galnobex.credits.data.network.contract

enum class CreditApplicationErrorType {
    ROLE_VERIFIED_WALLET_USER
}
