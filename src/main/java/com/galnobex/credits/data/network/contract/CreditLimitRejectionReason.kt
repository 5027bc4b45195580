/*
 * Lists the rejection reasons that a credit limit response can carry.
 */
package com.galnobex.credits.data.network.contract

enum class CreditLimitRejectionReason {
    CURRENT_CARDHOLDER_BLOCKED_CARD,
    CURRENT_CARDHOLDER_LIMIT_NOT_AVAILABLE,
    OTHER
}
