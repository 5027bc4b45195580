/*
 * Wraps one SubscriptionInfoDetailsResponse under the subscriptionInfo key, adding one nesting
 * level.
 */
package com.galnobex.freemium.plans.data.network.contract

data class SubscriptionInfoResponse(val subscriptionInfo: SubscriptionInfoDetailsResponse)
