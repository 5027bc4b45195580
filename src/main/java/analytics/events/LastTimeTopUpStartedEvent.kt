package analytics.events

class LastTimeTopUpStartedEvent : EventProperty {
    /**
     * The getter yields a new EventDate each time, paired with this fixed key.
     */
    override val value: Pair<String, EventDate>
        get() = "Last Time Top Up Started" to EventDate()
}
