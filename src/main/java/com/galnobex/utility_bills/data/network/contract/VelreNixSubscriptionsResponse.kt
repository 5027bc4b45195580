/*
 * Wraps a list of subscription responses, which may be empty.
 */
package com.galnobex.utility_bills.data.network.contract

data class VelreNixSubscriptionsResponse(
    val subscriptions: List<VelreNixSubscriptionResponse>
)
