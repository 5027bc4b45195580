package analytics.events

class LastTimeContactlessPaymentInitiatedEvent: EventProperty {
    /**
     * The pair is built on access, with the key fixed and the EventDate new.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Contactless Payment Initiated" to EventDate()
}
