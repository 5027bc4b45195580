package analytics.events

class LastTimeContactlessPaymentFinishedEvent: EventProperty {
    /**
     * The key string is sent as is, with a new EventDate built per read.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Contactless Payment Finished" to EventDate()
}
