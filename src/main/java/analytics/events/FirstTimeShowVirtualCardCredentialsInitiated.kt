/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimeShowVirtualCardCredentialsInitiated : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Show Virtual Card Credentials Initiated" to EventDate()
}
