package analytics.events

class LastTimeBankAccountTransferInitiatedEvent: EventProperty {
    /**
     * Each read of value pairs this key with a freshly created Timestamp.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Bank Account Transfer Initiated" to Timestamp()
}
