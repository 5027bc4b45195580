/*
 * Reports one catalogue page view with the caller's running page count and the catalogue, category
 * and retailer identifiers, each passed through as given, null included.
 */
package analytics.events

internal class CataloguePageViewedEvent(
    private val pagesViewedCount: Int,
    private val retailerCatalogueId: String?,
    private val retailerCatalogueCategory: String?,
    private val retailerId: String?
) : AnalyticsEvent(name = "Catalogue Page Viewed") {

    /**
     * The getter rebuilds the map on every access, so each read carries a new EventDate.
     */
    override val properties: Map<String, Any?> get() = mapOf(
        "date_catalogue_page_viewed" to EventDate(),
        "catalogues_pages_viewed_count" to pagesViewedCount,
        "catalogue_page_viewed_retailer_catalogue_id" to retailerCatalogueId,
        "catalogue_page_viewed_retailer_catalogue_category" to retailerCatalogueCategory,
        "catalogue_page_viewed_retailer_id" to retailerId
    )
}
