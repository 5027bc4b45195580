/*
 * Captures the details and current plan, then completes the triple with whichever next plan
 * arrives, null included; LoadSubscriptionWithPlan maps each next-plan lookup result through it.
 */
package app.subscription2

import com.galnobex.freemium.plans.domain.SubscriptionPlan

class BuildSubscriptionTriple(private val info : SubscriptionInfoDetails, private val plan: SubscriptionPlan) : (SubscriptionPlan?) -> Triple<SubscriptionInfoDetails, SubscriptionPlan, SubscriptionPlan?> {
    override fun invoke(nextPlan: SubscriptionPlan?): Triple<SubscriptionInfoDetails, SubscriptionPlan, SubscriptionPlan?> =
            Triple(info, plan, nextPlan)
}
