/*
 * Builds a vignette from one set of details and puts it in front of a given vignette list.
 */
package app.vignettes4

import com.galnobex.vignettes.details.domain.model.VignetteDetails
import com.galnobex.vignettes.domain.model.Vignette

internal class MergeDetailsIntoList(
    val details: VignetteDetails
) : (List<Vignette>) -> List<Vignette> {
    override fun invoke(
        list: List<Vignette>
    ): List<Vignette> = listOf(
        Vignette(
            details.id,
            details.duration,
            details.durationCode,
            details.vehicleLicensePlate,
            details.validityFrom,
            details.validityTo,
            details.expired
        )
    ) + list
}
