/*
 * Fixed named value pairing the name Plan Type with Premium.
 */
package analytics5

import analytics.events.NamedValue

object PlanTypePremiumUserProperty : NamedValue(
        "Plan Type",
        "Premium"
)
