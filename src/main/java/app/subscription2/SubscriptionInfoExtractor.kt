/*
 * Unwraps the details from a SubscriptionInfo, the load's first mapping step.
 */
package app.subscription2

object SubscriptionInfoExtractor : (SubscriptionInfo) -> SubscriptionInfoDetails {
    override fun invoke(value: SubscriptionInfo): SubscriptionInfoDetails =
            value.subscriptionInfo
}
