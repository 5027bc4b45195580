package analytics.events

class LastTimeTopUp3DAbandonedEvent : EventProperty {
    /**
     * The key string is fixed, and the EventDate half is regenerated on every read.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Top Up 3D Abandoned" to EventDate()
}
