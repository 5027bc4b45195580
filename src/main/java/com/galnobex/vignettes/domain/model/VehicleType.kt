/*
 * Enumerates the two vehicle kinds, CAR and TRAILER, that VehicleDetailedType references.
 */
package com.galnobex.vignettes.domain.model

enum class VehicleType {
    CAR, TRAILER
}
