/*
 * Converts a configuration fetch error into a value for onErrorReturn. It hands the throwable
 * twice to PreferencesFlowMapper.logErrorAndWrap and returns the GenericError2 result as a Left.
 */
package app.notification.router

import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import app.either2.Either
import errors.NetworkError

internal object KycFetchFailureMapper : Function1<Throwable, Either.Left<NetworkError.GenericError2>> {
    override fun invoke(p1: Throwable): Either.Left<NetworkError.GenericError2> {
        val errorLog = PreferencesFlowMapper.logErrorAndWrap(
            dp0.a_2.a,
            p1,
            p1,
            null
        )
        return Either.Left(errorLog)
    }
}
