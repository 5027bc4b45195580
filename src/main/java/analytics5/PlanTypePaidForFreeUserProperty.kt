/*
 * Fixed named value pairing the name Plan Type with Paid for Free.
 */
package analytics5

import analytics.events.NamedValue

object PlanTypePaidForFreeUserProperty : NamedValue(
        "Plan Type",
        "Paid for Free"
)
