/*
 * Event property keyed First Time Premium Plan Details Screen Seen; each read of value builds its
 * pair with a newly constructed EventDate.
 */
package analytics5

import analytics.events.EventDate
import analytics.events.EventProperty

object FirstTimePremiumDetailsSeenAttribute : EventProperty {
    override val value: Pair<String, EventDate>
        get() = Pair(
                "First Time Premium Plan Details Screen Seen",
                EventDate()
        )
}
