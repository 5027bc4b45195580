/*
 * Marks an initiated top-up with one date entry, rebuilt on each read.
 */
package analytics.events

class TopUpInitiatedEvent : AnalyticsEvent("Top Up Initiated") {
    override val properties: Map<String, EventDate>
        get() = mapOf("date_top_up_initiated" to EventDate())
}
