/*
 * Turns a stream Throwable into a Left value after logging it, so the stream continues instead of
 * failing.
 */
package app.kyc.ui

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import logging.Logger

object ThrowableToErrorMapper :
    (Throwable) -> Either<*, *> {
    override fun invoke(throwable: Throwable): Either<*, *> {
        return Either.Left(PreferencesFlowMapper.logErrorAndWrap(Logger.forest, throwable, throwable, null))
    }
}
