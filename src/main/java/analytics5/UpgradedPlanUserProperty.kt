/*
 * Fixed named value pairing the name Upgraded Plan with Premium.
 */
package analytics5

import analytics.events.NamedValue

object UpgradedPlanUserProperty : NamedValue(
        "Upgraded Plan",
        "Premium"
)
