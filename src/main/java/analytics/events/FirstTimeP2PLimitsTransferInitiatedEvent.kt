package analytics.events

class FirstTimeP2PLimitsTransferInitiatedEvent: EventProperty {
    /**
     * Because value is computed, each access builds a new Timestamp.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time P2PLimits Transfer Initiated" to Timestamp()
}
