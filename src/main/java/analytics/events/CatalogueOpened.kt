/*
 * Logs the opening of a catalogue with a timestamp and three optional identifiers.
 */
package analytics.events

class CatalogueOpened(
    val catalogueId: String?,
    val catalogueCategory: String?,
    val retailerName: String?,
) : AnalyticsEvent("Catalogue Opened") {
    /**
     * A null catalogue id, category or retailer name still produces its key, mapped to null.
     */
    override val properties get() = mapOf(
        "date_catalogue_opened" to EventDate(),
        "catalogue_opened_retailer_catalogue_id" to catalogueId,
        "catalogue_opened_retailer_catalogue_category" to catalogueCategory,
        "catalogue_opened_retailer_name" to retailerName,
    )
}
