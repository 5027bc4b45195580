/*
 * Pairs each looked-up plan with the details captured at construction, so they travel down the
 * stream.
 */
package app.subscription2

import com.galnobex.freemium.plans.domain.SubscriptionPlan

class PairWithInput(private val input: SubscriptionInfoDetails) : (SubscriptionPlan) -> Pair<SubscriptionInfoDetails, SubscriptionPlan> {
    override fun invoke(value: SubscriptionPlan): Pair<SubscriptionInfoDetails, SubscriptionPlan> =
            Pair(input, value)
}
