/*
 * Pairs the contactless-finished label with a new EventDate every time value is read.
 */
package analytics.events

class FirstTimeContactlessPaymentFinished : EventProperty {
    override val value: Pair<String, EventDate> get() = "First Time Contactless Payment Finished" to EventDate()
}
