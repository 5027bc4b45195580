package analytics.events

class LastTimeContactlessPaymentAbandonedEvent: EventProperty {
    /**
     * The key is constant and the EventDate is freshly built whenever value is read.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Contactless Payment Abandoned" to EventDate()

}
