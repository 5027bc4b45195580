/*
 * Wraps the list of detailed vehicle types that the vehicle-types service returns.
 */
package com.galnobex.vignettes.buy.select_type.data.network.contract

import com.galnobex.vignettes.domain.model.VehicleDetailedType

data class VehicleTypeResponse(
    val vehicleType: List<VehicleDetailedType>
)
