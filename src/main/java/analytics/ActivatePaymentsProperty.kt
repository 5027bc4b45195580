package analytics

import analytics.events.EventDate
import analytics.events.EventProperty

/**
 * When a payment token was last activated, paired with FirstTimeActivatePaymentsTokenActivated.
 */
class ActivatePaymentsProperty : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "Last Time Activate Payments Token Activated" to EventDate()
}
