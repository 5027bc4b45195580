/*
 * Turns any Throwable into a Left holding a GenericError2, built by
 * PreferencesFlowMapper.logAndWrap with the logger and the throwable passed twice.
 */
package more.details.ui

import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import app.either2.Either
import errors.NetworkError
import logging.AppLogger as ErrorLogger

internal object ErrorResultMapper : (Throwable) -> Either.Left<NetworkError.GenericError2> {
    override fun invoke(throwable: Throwable): Either.Left<NetworkError.GenericError2> = Either.Left(
        PreferencesFlowMapper.logAndWrap(ErrorLogger, throwable, throwable, null)
    )
}
