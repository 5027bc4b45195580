/*
 * Turns any throwable into a failed result. It logs and wraps the error via PreferencesFlowMapper,
 * and the Nothing right type leaves Either.Left as the only outcome.
 */
package app.promo2

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError
import logging.AppLogger

object ThrowableResultMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {

    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> {
        val error = PreferencesFlowMapper.logErrorAndWrap(AppLogger, throwable, throwable, null)
        return Either.Left(error)
    }
}
