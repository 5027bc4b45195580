/*
 * Wraps one SubscriptionInfoDetails; SubscriptionInfoExtractor unwraps it during the load.
 */
package app.subscription2

data class SubscriptionInfo(val subscriptionInfo: SubscriptionInfoDetails)
