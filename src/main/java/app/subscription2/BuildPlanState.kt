/*
 * Builds a PlanChange from the details, current plan and optional next plan: current plan first,
 * then the details' end date, then the next plan.
 */
package app.subscription2

import app.subscription.plans2.PlanChange
import com.galnobex.freemium.plans.domain.SubscriptionPlan

object BuildPlanState : (Triple<SubscriptionInfoDetails, SubscriptionPlan, SubscriptionPlan?>) -> PlanChange {
    override fun invoke(value: Triple<SubscriptionInfoDetails, SubscriptionPlan, SubscriptionPlan?>): PlanChange =
            PlanChange(value.second, value.first.endDate, value.third)
}
