/*
 * Converts any Throwable into an Either.Left. The Left holds the GenericError2 built by
 * PreferencesFlowMapper.logErrorAndWrap with AppLogger, which is the same mapping that
 * CancelErrorMapper applies.
 */
package app.businessaccount.verification

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.GenericError2
import logging.AppLogger

object ConsentErrorMapper: (Throwable) -> Either<GenericError2, Nothing> {
    override fun invoke(throwable: Throwable): Either<GenericError2, Nothing> {
        return Either.Left(PreferencesFlowMapper.logErrorAndWrap(AppLogger, throwable, throwable, null))
    }
}
