/*
 * Name-to-date pair for a contactless payment start; the date is recreated per read.
 */
package analytics.events

class FirstTimeContactlessPaymentInitiated : EventProperty {
    override val value: Pair<String, EventDate> get() = "First Time Contactless Payment Initiated" to EventDate()
}
