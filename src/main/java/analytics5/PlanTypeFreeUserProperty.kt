/*
 * Fixed named value pairing the name Plan Type with Free.
 */
package analytics5

import analytics.events.NamedValue

object PlanTypeFreeUserProperty : NamedValue(
        "Plan Type",
        "Free"
)
