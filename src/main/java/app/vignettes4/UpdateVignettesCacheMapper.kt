/*
 * Writes a vignette list into the history cache and pairs that write with the given details as a
 * Right result, so callers get the details back rather than the list.
 */
package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.details.domain.model.VignetteDetails
import com.galnobex.vignettes.domain.model.Vignette
import errors.AccountErrorSource
import errors.ApiError

internal class UpdateVignettesCacheMapper(
    val repository: VignettesRepository,
    val details: VignetteDetails
) : (List<Vignette>) -> dj0.t_2<Either<ApiError<AccountErrorSource>, VignetteDetails>> {
    override fun invoke(
        list: List<Vignette>
    ): dj0.t_2<Either<ApiError<AccountErrorSource>, VignetteDetails>> = nj0.p_2(
        repository
            .vignettesHistoryCache
            .write(list),
        Either.Right(
            details
        )
    )
}
