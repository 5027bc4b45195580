package analytics.events

class FirstTimeShowVirtualCardCredentialsHiddenEvent: EventProperty {
    /**
     * Each read returns a new pair whose Timestamp is created at that moment.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time Show Virtual Card Credentials Hidden" to Timestamp()
}
