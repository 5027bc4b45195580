/*
 * Turns any Throwable into a Left carrying an ApiError, so a failure reaches the same Either path
 * as a successful list of history rows.
 */
package app.vignettes.history

import app.either2.Either
import com.galnobex.transactions.domain.model.toApiError
import com.galnobex.vignettes.domain.model.Vignette
import errors.ApiError
import logging.AppLogger as ErrorLogger

object ErrorMapper :
    Function1<Throwable, Either<ApiError<*>, List<HistoryUiState>>> {
    override fun invoke(throwable: Throwable): Either<ApiError<*>, List<HistoryUiState>> =
        Either.Left(
            ErrorLogger.toApiError(throwable, throwable, null)
        )
}
