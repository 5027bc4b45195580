/*
 * Callback that receives the VehicleType the user selected.
 */
package vignettes.selecttype

import com.galnobex.vignettes.domain.model.VehicleType

interface VehicleTypeSelectListener {
    fun onVehicleTypeSelected(vehicleType: VehicleType)
}
