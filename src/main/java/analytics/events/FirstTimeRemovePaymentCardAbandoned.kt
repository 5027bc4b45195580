/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimeRemovePaymentCardAbandoned : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Remove Payment Card Abandoned" to EventDate()
}
