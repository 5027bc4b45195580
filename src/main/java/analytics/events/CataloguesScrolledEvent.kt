package analytics.events

/**
 * scrolledCount is sent as given, with no range check applied.
 */
internal class CataloguesScrolledEvent(
    private val scrolledCount: Int
) : AnalyticsEvent(name = "Catalogues Scrolled") {

    override fun getAttributes(): Map<String, Any?> = mapOf(
        "date_catalogues_scrolled" to EventDate(),
        "catalogues_scrolled_count" to scrolledCount
    )
}
