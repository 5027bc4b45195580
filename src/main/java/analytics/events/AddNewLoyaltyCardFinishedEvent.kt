/*
 * Builds the event sent when adding a loyalty card finishes, with the card name and a type, and
 * creates a new map and EventDate on every read of properties.
 */
package analytics.events

import java.util.Date

internal class AddNewLoyaltyCardFinishedEvent(
    private val cardName: String?,
    private val isCustomCard: Boolean
) : AnalyticsEvent(name = "Add New Loyalty Card Finished") {

    /**
     * Never assigned, so the barcode error key is always sent as null.
     */
    private val barcodeError: Date? = null

    override val properties: Map<String, Any?> get() = mapOf(
        "date_new_loyalty_card_added" to EventDate(),
        "new_loyalty_card_added_loyalty_card_type" to when {
            // Custom cards report "custom"; other cards reuse their name, which may be null.
            isCustomCard -> "custom"
            else -> cardName
        },
        "new_loyalty_card_added_loyalty_card_name" to cardName,
        "new_loyalty_card_added_barcode_error" to barcodeError
    )
}
