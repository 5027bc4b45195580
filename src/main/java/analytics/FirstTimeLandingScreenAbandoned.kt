package analytics

import analytics.events.EventDate
import analytics.events.EventProperty

/**
 * When the landing screen was first abandoned.
 */
class FirstTimeLandingScreenAbandoned : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Landing Screen Abandoned" to EventDate()
}
