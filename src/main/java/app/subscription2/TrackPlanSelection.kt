/*
 * Logs the plan's code to analytics as a PlanTypeAttribute property, passing false as the second
 * argument.
 */
package app.subscription2

import analytics.events.AnalyticsLogger as Analytics
import analytics5.PlanTypeAttribute
import com.galnobex.freemium.plans.domain.SubscriptionPlan

object TrackPlanSelection: (SubscriptionPlan) -> Unit  {
    override fun invoke(value: SubscriptionPlan) {
        value.code.let { Analytics.logProperty(PlanTypeAttribute(it), false) }
    }
}
