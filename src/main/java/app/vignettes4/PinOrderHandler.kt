/*
 * Handles the result of paying an order. On success, the vignette details are put in front of the
 * cached history list, that list is written back, and the details are emitted. On error, the error
 * is emitted instead.
 */
package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.details.domain.model.VignetteDetails
import errors.AccountErrorSource
import errors.ApiError

internal class PinOrderHandler(
    val repository: VignettesRepository
) : (Either<ApiError<AccountErrorSource>, VignetteDetails>) -> dj0.t_2<Either<ApiError<AccountErrorSource>, VignetteDetails>> {
    override fun invoke(
        either: Either<ApiError<AccountErrorSource>, VignetteDetails>
    ): dj0.t_2<Either<ApiError<AccountErrorSource>, VignetteDetails>> = when (either) {
        is Either.Right -> dj0.Interop.single(pj0.i_2(
            pj0.s_2(
                repository
                    .vignettesHistoryCache
                    .read(),
                MergeDetailsIntoList(either.value)
            ),
            UpdateVignettesCacheMapper(
                repository,
                either.value
            )
        ).toSingle())
        is Either.Left -> dj0.t_2.e(Either.Left(either.value))
    }
}
