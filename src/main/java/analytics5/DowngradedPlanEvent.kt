/*
 * Singleton analytics event named Downgraded Plan; its properties getter always returns a map with
 * Plan Type set to Free.
 */
package analytics5

import analytics.events.AnalyticsEvent

object DowngradedPlanEvent : AnalyticsEvent(
        name = "Downgraded Plan"
) {
    override val properties: Map<String, String>
        get() = mapOf(
                Pair(
                        "Plan Type",
                        "Free",
                ),
        )
}
