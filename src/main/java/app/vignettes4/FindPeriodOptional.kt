/*
 * Looks up one vehicle type's period in a period map, giving an empty Optional when that type has
 * no entry in the map.
 */
package app.vignettes4

import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import com.galnobex.vignettes.domain.model.VehicleType
import java.util.Optional

internal class FindPeriodOptional(
    val vehicleType: VehicleType
) : (Map<VehicleType, VignettePeriod>) -> Optional<VignettePeriod> {
    override fun invoke(
        map: Map<VehicleType, VignettePeriod>
    ): Optional<VignettePeriod> = Optional.ofNullable(
        map[vehicleType]
    )
}
