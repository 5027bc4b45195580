package analytics.events

/**
 * A new EventDate is made on every call.
 */
class FirstTimeContactlessPaymentAbandonedProperty : EventProperty {
    override fun getValue(): Pair<String, EventDate> {
        val firstTimeContactlessPaymentAbandoned = EventDate()
        return Pair("First Time Contactless Payment Abandoned", firstTimeContactlessPaymentAbandoned)
    }
}
