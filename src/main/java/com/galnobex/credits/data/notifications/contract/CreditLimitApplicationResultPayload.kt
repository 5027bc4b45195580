/*
 * Carries a credit limit application outcome for notifications, with a nullable amount and reason.
 */
package com.galnobex.credits.data.notifications.contract

import com.galnobex.domain.money.Money

data class CreditLimitApplicationResultPayload(
    val status: CreditLimitApplicationStatus,
    val amount: Money?,
    val reason: CreditLimitApplicationStatusReason?,
)
