package analytics.events

class LastTimeTopUpNotStartedEvent : EventProperty {
    /**
     * This is a getter, so no Timestamp is kept between reads.
     */
    override val value: Pair<String, Timestamp>
        get() = "Last Time Top Up Not Started" to Timestamp()

}
