/*
 * Event property pairing the key Plan Type with the plan type string given to the constructor.
 */
package analytics5

import analytics.events.EventProperty

class PlanTypeAttribute(private val planType: String) : EventProperty {
    override val value: Pair<String, Any>
        get() = Pair(
                "Plan Type",
                planType
        )
}
