/*
 * Singleton analytics event named Upgraded Plan; its properties getter always returns a map with
 * Plan Type set to Premium.
 */
package analytics5

import analytics.events.AnalyticsEvent

object UpgradedPlanEvent : AnalyticsEvent(
        name = "Upgraded Plan"
) {
    override val properties: Map<String, Any>
        get() = mapOf(
                Pair(
                        "Plan Type",
                        "Premium",
                ),
        )
}
