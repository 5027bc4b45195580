package analytics.events

class FirstTimeP2PLimitsTransferAbandonedEvent: EventProperty {
    /**
     * The value getter recreates the Timestamp each time it is accessed.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time P2PLimits Transfer Abandoned" to Timestamp()
}
