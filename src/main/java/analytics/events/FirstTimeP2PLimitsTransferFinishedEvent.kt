package analytics.events

class FirstTimeP2PLimitsTransferFinishedEvent: EventProperty {
    /**
     * The Timestamp is regenerated on every read of this computed value.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time P2PLimits Transfer Finished" to Timestamp()
}
