package analytics.events

class FirstTimeLoyaltyCardAddedEvent: EventProperty {
    /**
     * The pair is rebuilt on each read, so the Timestamp reflects the time of access.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time Loyalty Card Added" to Timestamp()
}
