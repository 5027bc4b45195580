package analytics.events

class LastTimeBankAccountTransferInitiatedEvent: EventProperty {
    /**
     * Each read of value pairs this key with a freshly created EventDate.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Bank Account Transfer Initiated" to EventDate()
}
