/*
 * A one-entry event property pairing this label with a new EventDate on each read.
 */
package analytics.events

class FirstTimeRemovePaymentCardFinished : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Remove Payment Card Finished" to EventDate()
}
