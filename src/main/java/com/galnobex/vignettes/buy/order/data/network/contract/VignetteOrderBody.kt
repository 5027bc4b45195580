/*
 * Carries the fields sent to request a vignette order: country, plate, vehicle type, duration,
 * start time and an optional email.
 */
package com.galnobex.vignettes.buy.order.data.network.contract

import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import country.Country
import java.time.LocalDateTime

data class VignetteOrderBody(
    val countryCode: Country,
    val vehicleLicensePlate: String,
    val vehicleType: VehicleType,
    val duration: VignetteDurationType,
    val validityFrom: LocalDateTime,
    val email: String?
)
