package analytics.events

class FirstTimeLoyaltyCardRemovedEvent: EventProperty {
    /**
     * This is a getter, so every access yields a pair with a new Timestamp.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time Loyalty Card Removed" to Timestamp()
}
