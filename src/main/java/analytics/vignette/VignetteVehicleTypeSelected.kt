/*
 * Analytics event for a chosen vehicle type, sending the given string under vignette_vehicle_type.
 */
package analytics.vignette

import analytics.events.AnalyticsEvent

class VignetteVehicleTypeSelected(val vehicleType: String) : AnalyticsEvent("Vignette Vehicle Type Selected") {
    override val properties: Map<String, String> get() = mapOf(
        "vignette_vehicle_type" to vehicleType
    )
}
