package analytics.events

class TopUpStartedEvent : AnalyticsEvent("Top Up Started") {
    /**
     * The attributes map is rebuilt on each read, so each read gets a new EventDate.
     */
    override val properties: Map<String, EventDate>
        get() = mapOf("date_top_up_started" to EventDate())
}
