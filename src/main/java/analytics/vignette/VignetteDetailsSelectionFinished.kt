/*
 * Analytics event for finishing vignette details selection, carrying the country, plate and start
 * date supplied by the caller.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent
import analytics.events.asEventDate
import java.util.Date

class VignetteDetailsSelectionFinished(
    val registrationCountry: String,
    val plateNumber: String,
    val validFrom: Date
) : AnalyticsEvent("Vignette Details Selection Finished") {
    /**
     * Uses the same keys as the confirmation-finished event but without the vehicle and vignette
     * types; the date goes through asEventDate.
     */
    override val properties: Map<String, Any> get() = mapOf(
        "registration_country" to registrationCountry,
        "plate_registration_number" to plateNumber,
        "vignette_start_date" to validFrom.asEventDate()
    )
}
