/*
 * Lets a KYC info stream carry a failure as a value. The throwable goes twice to
 * PreferencesFlowMapper.logErrorAndWrap, and the GenericError2 it returns is wrapped in a Left.
 */
package app.notification.router

import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import app.either2.Either
import errors.NetworkError

internal object KycFailureMapper : Function1<Throwable, Either.Left<NetworkError.GenericError2>> {
    override fun invoke(error: Throwable): Either.Left<NetworkError.GenericError2> {
        val errorLog = PreferencesFlowMapper.logErrorAndWrap(
            dp0.a_2.a,
            error,
            error,
            null
        )
        return Either.Left(errorLog)
    }
}
