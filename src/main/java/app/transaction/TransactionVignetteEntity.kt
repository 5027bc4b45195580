/*
 * Duration and vehicle type each come as text plus a code, next to the plate and a validity window
 * from validFrom to validTo.
 */
package app.transaction

import java.time.LocalDateTime

data class TransactionVignetteEntity(
    @JvmField val duration: String,
    @JvmField val durationCode: String,
    @JvmField val vehicleLicensePlate: String,
    @JvmField val vehicleType: String,
    @JvmField val vehicleTypeCode: String,
    @JvmField val validFrom: LocalDateTime,
    @JvmField val validTo: LocalDateTime
)
