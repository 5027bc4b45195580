package analytics.events

class LastTimeContactlessPaymentAbandonedEvent: EventProperty {
    /**
     * The key is constant and the Timestamp is freshly built whenever value is read.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Contactless Payment Abandoned" to Timestamp()

}
