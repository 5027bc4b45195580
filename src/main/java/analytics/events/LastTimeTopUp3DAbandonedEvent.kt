package analytics.events

class LastTimeTopUp3DAbandonedEvent : EventProperty {
    /**
     * The key string is fixed, and the Timestamp half is regenerated on every read.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Top Up 3D Abandoned" to Timestamp()
}
