/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimeActivatePaymentsTokenActivated : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Activate Payments Token Activated" to EventDate()
}
