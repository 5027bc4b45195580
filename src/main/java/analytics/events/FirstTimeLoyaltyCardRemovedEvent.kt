package analytics.events

class FirstTimeLoyaltyCardRemovedEvent: EventProperty {
    /**
     * This is a getter, so every access yields a pair with a new EventDate.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time Loyalty Card Removed" to EventDate()
}
