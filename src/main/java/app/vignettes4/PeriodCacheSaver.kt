/*
 * Writes a changed vehicle-type-to-period map back into the durations cache, and then gives the
 * saved period as a Right result.
 */
package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import com.galnobex.vignettes.domain.model.VehicleType
import errors.AccountErrorSource
import errors.ApiError

internal class PeriodCacheSaver(
    val repository: VignettesRepository,
    val period: VignettePeriod
) : (MutableMap<VehicleType, VignettePeriod>) -> dj0.g_2<Either<ApiError<AccountErrorSource>, VignettePeriod>> {
    override fun invoke(
        map: MutableMap<VehicleType, VignettePeriod>
    ): dj0.g_2<Either<ApiError<AccountErrorSource>, VignettePeriod>> = qj0.a_2(
        repository
            .vignetteDurationsCache
            .write(map),
        dj0.g_2.v(Either.Right(period))
    )
}
