/*
 * Records a plan downgrade in analytics and ignores its argument. It logs a count value of 1.0,
 * sets four user properties, then logs DowngradedPlanEvent itself.
 */
package app.hilt.fragment

import analytics.events.AnalyticsLogger
import analytics5.DowngradedPlanEvent
import analytics5.DowngradedUserProperty
import analytics5.FirstTimeDowngradedPlanAttribute
import analytics5.LastTimeDowngradedPlanAttribute
import analytics5.PlanTypeFreeUserProperty

internal class DowngradeAnalyticsAction(
    private val viewModel: PlanViewModel
) : Function1<Any, Unit> {

    override operator fun invoke(downgradeMeta: Any) {
        with(DowngradedPlanEvent) {
            AnalyticsLogger.logValue("Downgraded Plan Count", 1.0)
            AnalyticsLogger.logProperty(DowngradedUserProperty, false)
            AnalyticsLogger.logProperty(FirstTimeDowngradedPlanAttribute, true)
            AnalyticsLogger.logProperty(LastTimeDowngradedPlanAttribute, false)
            AnalyticsLogger.logPropertyValue(PlanTypeFreeUserProperty, false)
            // Inside the with block `this` is DowngradedPlanEvent, so the event is logged only
            // after the properties above are set.
            AnalyticsLogger.logEvent(this)
        }
    }
}
