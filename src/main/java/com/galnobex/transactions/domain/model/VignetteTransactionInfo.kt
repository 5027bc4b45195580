/*
 * Describes a bought vignette: its duration and vehicle type as typed values with their raw codes,
 * the licence plate, and the validFrom-to-validTo validity window.
 */
package com.galnobex.transactions.domain.model

import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import java.time.LocalDateTime

data class VignetteTransactionInfo(
    val duration: VignetteDurationType,
    val durationCode: String,
    val vehicleLicensePlate: String,
    val vehicleType: VehicleType,
    val vehicleTypeCode: String,
    val validFrom: LocalDateTime,
    val validTo: LocalDateTime
)
