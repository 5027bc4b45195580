/*
 * Maps any throwable to a Left wrapping the GenericError2 from
 * PreferencesFlowMapper.logErrorAndWrap, passing the same throwable twice and null as the last
 * argument.
 */
package app.notification.router

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

object ErrorResultMapper : Function1<Throwable, Either.Left<NetworkError.GenericError2>> {

    override fun invoke(it: Throwable): Either.Left<NetworkError.GenericError2> {
        val error: NetworkError.GenericError2 = PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, it, it, null)
        return Either.Left<NetworkError.GenericError2>(error)
    }
}
