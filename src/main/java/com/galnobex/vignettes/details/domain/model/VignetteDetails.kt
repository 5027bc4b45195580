/*
 * Holds one vignette's details. Vehicle type and duration are each kept both as a typed value and
 * as a raw code string. Validity runs between two local date-times, and expiry is a stored flag.
 */
package com.galnobex.vignettes.details.domain.model

import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType

import java.time.LocalDateTime

import country.Country

data class VignetteDetails(
    val id: String,
    val countryCode: Country,
    val vehicleLicensePlate: String,
    val vehicleType: VehicleType,
    val vehicleTypeCode: String,
    val vehicleCategory: String,
    val duration: VignetteDurationType,
    val durationCode: String,
    val validityFrom: LocalDateTime,
    val validityTo: LocalDateTime,
    val transactionId: String,
    val expired: Boolean
)
