/*
 * Gives approval and rejection outcomes of a credit limit application, each with a
 * current-cardholder variant.
 */
package com.galnobex.credits.data.notifications.contract

enum class CreditLimitApplicationStatus {
    APPROVED,
    APPROVED_CURRENT_CARDHOLDER,
    REJECTED,
    REJECTED_CURRENT_CARDHOLDER
}
