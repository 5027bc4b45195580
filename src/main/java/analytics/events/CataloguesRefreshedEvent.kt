/*
 * Reports a catalogue refresh whose only property is a new EventDate per read.
 */
package analytics.events

internal class CataloguesRefreshedEvent : AnalyticsEvent(name = "Catalogues Refreshed") {
    override val properties: Map<String, EventDate> get() = mapOf(
        "date_catalogues_refreshed" to EventDate()
    )
}
