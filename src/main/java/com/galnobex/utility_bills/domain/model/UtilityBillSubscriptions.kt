/*
 * Wraps a list of subscriptions in a single value.
 */
package com.galnobex.utility_bills.domain.model

data class UtilityBillSubscriptions(
    val subscriptions: List<UtilityBillSubscription>
)
