package analytics.events

class LastTimeContactlessPaymentInitiatedEvent: EventProperty {
    /**
     * The pair is built on access, with the key fixed and the Timestamp new.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Contactless Payment Initiated" to Timestamp()
}
