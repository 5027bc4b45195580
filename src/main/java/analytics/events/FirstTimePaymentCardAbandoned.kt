/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimePaymentCardAbandoned : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Payment Card Abandoned" to EventDate()
}
