package analytics.events

class FirstTimeShowVirtualCardCredentialsFinishedEvent: EventProperty {
    /**
     * Every access of value produces a pair holding a freshly created Timestamp.
     */
    override val value: Pair<String, Timestamp>
        get() = "First Time Show Virtual Card Credentials Finished" to Timestamp()
}
