/*
 * Reports catalogue scrolling with the count supplied by the caller and a new EventDate per read.
 */
package analytics.events

internal class CataloguesScrolledEvent(
    private val scrolledCount: Int
) : AnalyticsEvent(name = "Catalogues Scrolled") {

    override val properties: Map<String, Any?> get() = mapOf(
        "date_catalogues_scrolled" to EventDate(),
        "catalogues_scrolled_count" to scrolledCount
    )
}
