/*
 * Analytics event for the end of vignette payment, reporting the status string plus the vignette
 * details when they exist.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent
import analytics.events.asEventDate
import com.galnobex.vignettes.details.domain.model.VignetteDetails

class VignettePaymentFinished(val details: VignetteDetails?, val paymentStatus: String) : AnalyticsEvent("Vignette Payment Finished") {
    /**
     * Only vignette_payment_status is sure to be non-null. When details is null, or one of its
     * fields is, the key is still present and maps to null, which is why the type is Map<String,
     * Any?>. Enums go by name and both validity dates go through asEventDate.
     */
    override val properties: Map<String, Any?> get() = mapOf(
        "vignette_payment_status" to paymentStatus,
        "registration_country" to details?.countryCode?.name,
        "plate_registration_number" to details?.vehicleLicensePlate,
        "vignette_start_date" to details?.validityFrom?.asEventDate(),
        "vignette_end_date" to details?.validityTo?.asEventDate(),
        "vignette_vehicle_type" to details?.vehicleType?.name,
        "vignette_type" to details?.duration?.name,
        "vignette_id" to details?.id,
        "vignette_number_of_transaction" to details?.transactionId
    )
}
