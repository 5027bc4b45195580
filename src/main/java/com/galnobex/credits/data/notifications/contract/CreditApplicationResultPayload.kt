/*
 * Carries a credit application outcome for notifications; the reason and amount are nullable and
 * may be absent.
 */
package com.galnobex.credits.data.notifications.contract

import com.galnobex.domain.money.Money

data class CreditApplicationResultPayload(
    val status: NotificationCreditApplicationStatus,
    val reason: NotificationCreditApplicationStatusReason?,
    val amount: Money?,
)
