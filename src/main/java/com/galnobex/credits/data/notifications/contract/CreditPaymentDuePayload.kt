/*
 * Carries the notification data for a credit payment that falls due, holding the count of days
 * left.
 */
package com.galnobex.credits.data.notifications.contract

data class CreditPaymentDuePayload(
    val daysLeft: Int,
)
