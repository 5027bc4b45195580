/*
 * Fixed named value pairing the name Downgraded with the value Free.
 */
package analytics5

import analytics.events.NamedValue

object DowngradedUserProperty : NamedValue(
        "Downgraded",
        "Free"
)
