/*
 * Turns a throwable into a Left holding the GenericError2 built by
 * PreferencesFlowMapper.logErrorAndWrap, which gets the throwable in both throwable slots and null
 * last.
 */
package app.notification.router

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

object ErrorMessageResultMapper : Function1<Throwable, Either.Left<NetworkError.GenericError2>> {

    override fun invoke(throwable: Throwable): Either.Left<NetworkError.GenericError2> {
        val error: NetworkError.GenericError2 = PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)
        return Either.Left<NetworkError.GenericError2>(error)
    }
}
