package analytics.events

class LastTimeBankAccountTransferStartedEvent: EventProperty {
    /**
     * A new EventDate is created whenever value is read, not once per instance.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Bank Account Transfer Started" to EventDate()
}
