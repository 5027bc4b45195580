package analytics.events

class LastTimeContactlessPaymentFinishedEvent: EventProperty {
    /**
     * The key string is sent as is, with a new Timestamp built per read.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Contactless Payment Finished" to Timestamp()
}
