package analytics.events

class FirstTimeShowVirtualCardCredentialsHiddenEvent: EventProperty {
    /**
     * Each read returns a new pair whose EventDate is created at that moment.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time Show Virtual Card Credentials Hidden" to EventDate()
}
