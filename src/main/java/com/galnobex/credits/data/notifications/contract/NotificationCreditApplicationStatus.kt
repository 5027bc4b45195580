/*
 * Gives credit application notification statuses, with current-cardholder variants of pending
 * signature and rejection.
 */
package com.galnobex.credits.data.notifications.contract

enum class NotificationCreditApplicationStatus {
    PENDING_SIGNATURE,
    PENDING_SIGNATURE_CURRENT_CARDHOLDER,
    REJECTED,
    REJECTED_CURRENT_CARDHOLDER,
    CLOSED_BY_CUSTOMER
}
