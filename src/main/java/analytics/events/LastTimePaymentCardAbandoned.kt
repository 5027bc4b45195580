/*
 * Pairs the payment-card-abandoned label with an EventDate created on each read of value.
 */
package analytics.events

class LastTimePaymentCardAbandoned : EventProperty {
    override val value: Pair<String, EventDate> get() = "Last Time Payment Card Abandoned" to EventDate()
}
