/*
 * Turns any Throwable into an Either.Left holding the GenericError2 that
 * PreferencesFlowMapper.toFailure builds from it.
 */
package app.topup.brivatec2

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

internal object ThrowableToResultMapper2 : (Throwable) -> Either.Left<NetworkError.GenericError2> {
    override fun invoke(throwable: Throwable): Either.Left<NetworkError.GenericError2> =
        Either.Left(PreferencesFlowMapper.toFailure(dp0.a_2.a, throwable, throwable, null))
}
