package analytics.events

class FirstTimeP2PLimitsTransferAbandonedEvent: EventProperty {
    /**
     * The value getter recreates the EventDate each time it is accessed.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time P2PLimits Transfer Abandoned" to EventDate()
}
