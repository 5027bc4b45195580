/*
 * Logs a throwable through PreferencesFlowMapper with AppLogger and wraps the returned generic
 * error in Either.Left. The Nothing right type means it never succeeds.
 */
package app.promo2

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError
import logging.AppLogger

object ThrowableFailureMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {

    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> {
        val error = PreferencesFlowMapper.logErrorAndWrap(AppLogger, throwable, throwable, null)
        return Either.Left(error)
    }
}
