/*
 * Groups a vignette transaction's details: plate, vehicle type, duration, and a validity window
 * held as LocalDateTime values, which carry no time zone.
 */
package com.galnobex.transactions.data.network.contract

import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import java.time.LocalDateTime

/**
 * Duration and vehicle type are each kept twice, as a domain model value and as a separate string
 * code, and the constructor sets each field independently.
 */
data class VignetteTransactionInfo(
    val duration: VignetteDurationType,
    val durationCode: String,
    val vehicleLicensePlate: String,
    val vehicleType: VehicleType,
    val vehicleTypeCode: String,
    val validFrom: LocalDateTime,
    val validTo: LocalDateTime
)
