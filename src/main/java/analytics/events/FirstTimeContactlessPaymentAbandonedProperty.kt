/*
 * Supplies the first abandoned contactless payment name with a date created on every read of
 * value.
 */
package analytics.events

class FirstTimeContactlessPaymentAbandonedProperty : EventProperty {
    override val value: Pair<String, EventDate> get() {
        val firstTimeContactlessPaymentAbandoned = EventDate()
        return Pair("First Time Contactless Payment Abandoned", firstTimeContactlessPaymentAbandoned)
    }
}
