package analytics.events

class FirstTimeLoyaltyCardAddedEvent: EventProperty {
    /**
     * The pair is rebuilt on each read, so the EventDate reflects the time of access.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time Loyalty Card Added" to EventDate()
}
