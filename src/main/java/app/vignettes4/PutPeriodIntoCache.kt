/*
 * Puts one vehicle type's period into a period map, replacing any period already stored for that
 * type.
 */
package app.vignettes4

import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import com.galnobex.vignettes.domain.model.VehicleType

internal class PutPeriodIntoCache(
    val vehicleType: VehicleType,
    val period: VignettePeriod
) : (MutableMap<VehicleType, VignettePeriod>) -> MutableMap<VehicleType, VignettePeriod> {
    override fun invoke(
        map: MutableMap<VehicleType, VignettePeriod>
    ): MutableMap<VehicleType, VignettePeriod> {
        // The given map itself is changed and returned, not a copy of it.
        map[vehicleType] = period
        return map
    }
}
