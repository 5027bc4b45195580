package analytics.events

class FirstTimeVerifyProfileTappedEvent : EventProperty {
    /**
     * The getter builds a new Timestamp on every read, so nothing is fixed at construction.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time Verify Your Profile Tapped" to Timestamp()
}
