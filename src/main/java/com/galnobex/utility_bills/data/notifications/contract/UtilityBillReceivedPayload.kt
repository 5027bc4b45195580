/*
 * Notification payload announcing a received utility bill for one subscription.
 */
package com.galnobex.utility_bills.data.notifications.contract

import com.galnobex.domain.money.Money

data class UtilityBillReceivedPayload(
    val subscriptionId: String,
    val subscriptionAlias: String?,
    val providerName: String,
    val amount: Money
)
