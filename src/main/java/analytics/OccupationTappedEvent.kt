/*
 * Logs each tap on the occupation field with its date.
 */
package analytics

import analytics.events.AnalyticsEvent
import analytics.events.EventDate

/**
 * The occupation field was tapped.
 */
class OccupationTappedEvent : AnalyticsEvent("Occupation Tapped") {
    /**
     * The date is taken on each read.
     */
    override val properties: Map<String, Any?>
        get() = mapOf("date_occupation_tapped" to EventDate())
}
