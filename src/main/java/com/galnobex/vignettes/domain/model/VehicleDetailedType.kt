/*
 * Pairs a VehicleType with its type code, category and icon path.
 */
package com.galnobex.vignettes.domain.model

data class VehicleDetailedType(
    val type: VehicleType,
    val typeCode: String,
    val category: String,
    val iconPath: String
)
