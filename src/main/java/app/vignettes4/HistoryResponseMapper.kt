/*
 * Reduces a history response result to its list of vignettes, and keeps any error as it is.
 */
package app.vignettes4

import app.either2.Either
import com.galnobex.vignettes.data.network.contract.VignetteHistoryResponse
import com.galnobex.vignettes.domain.model.Vignette
import errors.AccountErrorSource
import errors.ApiError

internal class HistoryResponseMapper : (Either<ApiError<AccountErrorSource>, VignetteHistoryResponse>) -> Either<ApiError<AccountErrorSource>, List<Vignette>> {
    override fun invoke(
        either: Either<ApiError<AccountErrorSource>, VignetteHistoryResponse>
    ): Either<ApiError<AccountErrorSource>, List<Vignette>> = when (either) {
        is Either.Left -> either
        is Either.Right -> Either.Right(either.value.vignettesHistory)
    }
}
