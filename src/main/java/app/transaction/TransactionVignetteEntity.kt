package app.transaction

import java.time.LocalDateTime

/**
 * Duration and vehicle type are each kept as a text and a code.
 */
data class TransactionVignetteEntity(
    val duration: String,
    val durationCode: String,
    val vehicleLicensePlate: String,
    val vehicleType: String,
    val vehicleTypeCode: String,
    val validFrom: LocalDateTime,
    val validTo: LocalDateTime
)
