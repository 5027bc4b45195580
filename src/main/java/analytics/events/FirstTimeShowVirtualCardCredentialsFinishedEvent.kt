package analytics.events

class FirstTimeShowVirtualCardCredentialsFinishedEvent: EventProperty {
    /**
     * Every access of value produces a pair holding a freshly created EventDate.
     */
    override val value: Pair<String, EventDate>
        get() = "First Time Show Virtual Card Credentials Finished" to EventDate()
}
