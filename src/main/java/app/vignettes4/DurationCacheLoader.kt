/*
 * Stores a fetched period in the durations cache under its vehicle type, and passes an error
 * result on without touching the cache.
 */
package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.buy.duration.data.network.contract.VignettePeriod
import com.galnobex.vignettes.domain.model.VehicleType
import errors.AccountErrorSource
import errors.ApiError
import java.util.LinkedHashMap

internal class DurationCacheLoader(
    val repository: VignettesRepository,
    val vehicleType: VehicleType
) : (Either<ApiError<AccountErrorSource>, VignettePeriod>) -> dj0.g_2<Either<ApiError<AccountErrorSource>, VignettePeriod>> {
    override fun invoke(
        either: Either<ApiError<AccountErrorSource>, VignettePeriod>
    ): dj0.g_2<Either<ApiError<AccountErrorSource>, VignettePeriod>> = when (either) {
        is Either.Left -> dj0.g_2.v(either)
        is Either.Right -> qj0.c_2(
            pj0.s_2(
                repository
                    .vignetteDurationsCache
                    .read()
                    .b(LinkedHashMap()),
                PutPeriodIntoCache(vehicleType, either.value)
            ),
            PeriodCacheSaver(repository, either.value)
        )
    }
}
