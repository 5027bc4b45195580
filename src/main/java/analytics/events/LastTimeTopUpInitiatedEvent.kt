package analytics.events

class LastTimeTopUpInitiatedEvent : EventProperty {
    /**
     * Because this is a computed property, no Timestamp is stored in the instance.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Top Up Initiated" to Timestamp()
}
