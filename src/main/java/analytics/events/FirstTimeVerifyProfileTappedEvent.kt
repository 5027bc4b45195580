package analytics.events

class FirstTimeVerifyProfileTappedEvent : EventProperty {
    /**
     * The getter builds a new EventDate on every read, so nothing is fixed at construction.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time Verify Your Profile Tapped" to EventDate()
}
