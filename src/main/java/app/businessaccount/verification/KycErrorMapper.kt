/*
 * Maps a Throwable to an Either.Left of the GenericError2 returned by
 * PreferencesFlowMapper.logErrorAndWrap with AppLogger. An Rx chain can therefore emit a failure
 * as a value through onErrorReturn.
 */
package app.businessaccount.verification

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.GenericError2
import logging.AppLogger

object KycErrorMapper : (Throwable)  -> Either<GenericError2, Nothing>{
    override fun invoke(throwable: Throwable): Either<GenericError2, Nothing> {
        return Either.Left(PreferencesFlowMapper.logErrorAndWrap(AppLogger, throwable, throwable, null))
    }
}
