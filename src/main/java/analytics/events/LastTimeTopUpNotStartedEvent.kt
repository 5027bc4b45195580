package analytics.events

class LastTimeTopUpNotStartedEvent : EventProperty {
    /**
     * This is a getter, so no EventDate is kept between reads.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Top Up Not Started" to EventDate()

}
