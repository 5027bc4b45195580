/*
 * Lists the reasons that can accompany a credit limit application result notification.
 */
package com.galnobex.credits.data.notifications.contract

enum class CreditLimitApplicationStatusReason {
    NO_ACTIVE_CARD,
    NO_AVAILABLE_LIMIT
}
