/*
 * Event property keyed First Time Upgraded Plan; each read of value builds a new pair with a newly
 * constructed EventDate.
 */
package analytics5

import analytics.events.EventDate
import analytics.events.EventProperty

object FirstTimeUpgradedPlanAttribute : EventProperty {
    override val value: Pair<String, EventDate>
        get() =  Pair(
                "First Time Upgraded Plan",
                EventDate()
        )

}
