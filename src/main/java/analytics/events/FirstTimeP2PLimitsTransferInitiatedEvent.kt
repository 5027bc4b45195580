package analytics.events

class FirstTimeP2PLimitsTransferInitiatedEvent: EventProperty {
    /**
     * Because value is computed, each access builds a new EventDate.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time P2PLimits Transfer Initiated" to EventDate()
}
