package analytics.events

class TopUpStartedEvent : AnalyticsEvent("Top Up Started") {
    /**
     * The attributes map is rebuilt on each read, so each read gets a new Timestamp.
     */
    override val attributes: Map<String, Timestamp>
        get() = mapOf("date_top_up_started" to Timestamp())
}
