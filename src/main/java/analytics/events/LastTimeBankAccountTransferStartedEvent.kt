package analytics.events

class LastTimeBankAccountTransferStartedEvent: EventProperty {
    /**
     * A new Timestamp is created whenever value is read, not once per instance.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Bank Account Transfer Started" to Timestamp()
}
