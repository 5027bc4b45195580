package analytics.events

class LastTimeTopUpInitiatedEvent : EventProperty {
    /**
     * Because this is a computed property, no EventDate is stored in the instance.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Top Up Initiated" to EventDate()
}
