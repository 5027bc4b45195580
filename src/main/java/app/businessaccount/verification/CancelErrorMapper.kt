/*
 * CancelKycAction uses this with onErrorReturn. A failed cancel-KYC call is passed with AppLogger
 * to PreferencesFlowMapper.logErrorAndWrap, and PendingRegistrationStateObserver receives the
 * result as Either.Left.
 */
package app.businessaccount.verification

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.GenericError2
import logging.AppLogger

object CancelErrorMapper :  (Throwable) -> Either<GenericError2, Nothing> {
    override fun invoke(throwable: Throwable): Either<GenericError2, Nothing> {
        return Either.Left(PreferencesFlowMapper.logErrorAndWrap(AppLogger, throwable, throwable, null))
    }
}
