/*
 * Gives the four states a credit limit can be in within the limit response.
 */
package com.galnobex.credits.data.network.contract

enum class CreditLimitStatus {
    NOT_REQUESTED,
    PENDING,
    APPROVED,
    REJECTED
}
