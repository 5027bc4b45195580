/*
 * Holds one vignette's duration as both an enum and a raw code, its licence plate, its validity
 * window and an expired flag. Parcelize generates the Parcelable code so the vignette can be put
 * in a Bundle.
 */
package com.galnobex.vignettes.domain.model

import android.os.Parcelable
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class Vignette(
    val id: String,
    val duration: VignetteDurationType,
    val durationCode: String,
    val vehicleLicensePlate: String,
    val validityFrom: LocalDateTime,
    val validityTo: LocalDateTime,
    val expired: Boolean
) : Parcelable
