/*
 * Pairs this first-time property name with an EventDate created on every read.
 */
package analytics.events

internal class FirstTimeAddNewPaymentCardInitiated : EventProperty {
    override val value: Pair<String, EventDate>
        get() = "First Time Add New Payment Card Initiated" to EventDate()
}
