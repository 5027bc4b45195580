/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeRemovePaymentCardInitiated : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Remove Payment Card Initiated" to EventDate()
}
