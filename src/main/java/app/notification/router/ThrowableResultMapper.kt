/*
 * Wraps a throwable as a Left of the GenericError2 from PreferencesFlowMapper.logErrorAndWrap,
 * with the throwable passed twice and null last.
 */
package app.notification.router

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

object ThrowableResultMapper : Function1<Throwable, Either.Left<NetworkError.GenericError2>> {

    override fun invoke(throwable: Throwable): Either.Left<NetworkError.GenericError2> {
        val error = PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)
        return Either.Left(error)
    }
}
