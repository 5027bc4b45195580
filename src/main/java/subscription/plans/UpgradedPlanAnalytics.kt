package subscription.plans

import analytics.events.AnalyticsLogger as Analytics
import analytics5.FirstTimeUpgradedPlanAttribute
import analytics5.LastTimeUpgradedPlanAttribute
import analytics5.PlanTypePremiumUserProperty
import analytics5.UpgradedPlanEvent
import analytics5.UpgradedPlanUserProperty
import app.subscription2.SubscriptionInfoState

/**
 * Logs a plan upgrade. It adds one to the upgraded plan count, sets the premium plan type,
 * first-time and last-time properties to false and the upgraded property to true, then sends the
 * upgrade event. The state argument is never read.
 */
val UpgradedPlanAnalytics: (SubscriptionInfoState) -> Unit = {
    Analytics.logValue("Upgraded Plan Count", 1.0)
    Analytics.logProperty(PlanTypePremiumUserProperty, false)
    Analytics.logProperty(UpgradedPlanUserProperty, true)
    Analytics.logProperty(FirstTimeUpgradedPlanAttribute, false)
    Analytics.logProperty(LastTimeUpgradedPlanAttribute, false)
    Analytics.logEvent(
        UpgradedPlanEvent
    )
}
