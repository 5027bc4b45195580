/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimePaymentCardAdded : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Payment Card Added" to EventDate()
}
