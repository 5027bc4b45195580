/*
 * Carries notification data for a credit as one amount, which is required and cannot be null.
 */
package com.galnobex.credits.data.notifications.contract

import com.galnobex.domain.money.Money

data class SourcedCreditNotificationPayload(
    val amount: Money,
)
