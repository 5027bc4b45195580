/*
 * Analytics event for finishing vignette details confirmation, flattening the order details into
 * analytics properties.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent
import analytics.events.asEventDate
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrderDetails

class VignetteDetailsConfirmationFinished(val orderDetails: VignetteOrderDetails) : AnalyticsEvent("Vignette Details Confirmation Finished") {
    /**
     * Enums are sent by their name and the start date goes through asEventDate. The map is rebuilt
     * on each read of properties, so it is not cached.
     */
    override val properties: Map<String, Any> get() = mapOf(
        "registration_country" to orderDetails.countryCode.name,
        "plate_registration_number" to orderDetails.vehicleLicensePlate,
        "vignette_start_date" to orderDetails.validFrom.asEventDate(),
        "vignette_vehicle_type" to orderDetails.vehicleType.name,
        "vignette_type" to orderDetails.duration.name
    )
}
