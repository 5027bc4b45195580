/*
 * Event property keyed Last Time Premium Plan Details Screen Seen; each read of value builds its
 * pair with a newly constructed EventDate.
 */
package analytics5

import analytics.events.EventDate
import analytics.events.EventProperty

object LastTimePremiumDetailsSeenAttribute : EventProperty {
    override val value: Pair<String, EventDate>
        get() = Pair(
                "Last Time Premium Plan Details Screen Seen",
                EventDate()
        )
}
