package analytics.events

class LastTimeTopUpStartedEvent : EventProperty {
    /**
     * The getter yields a new Timestamp each time, paired with this fixed key.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Top Up Started" to Timestamp()
}
