/*
 * Logs a Throwable and wraps it as a Left result, so errors travel downstream as ordinary values.
 */
package app.kyc.ui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import logging.Logger

object ThrowableToResultMapper :
    (Throwable) -> Either<*, *> {
    override fun invoke(throwable: Throwable): Either<*, *> {
        return Either.Left(PreferencesFlowMapper.logErrorAndWrap(Logger.forest, throwable, throwable, null))
    }
}
