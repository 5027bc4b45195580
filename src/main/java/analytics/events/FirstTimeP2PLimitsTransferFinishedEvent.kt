package analytics.events

class FirstTimeP2PLimitsTransferFinishedEvent: EventProperty {
    /**
     * The EventDate is regenerated on every read of this computed value.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time P2PLimits Transfer Finished" to EventDate()
}
