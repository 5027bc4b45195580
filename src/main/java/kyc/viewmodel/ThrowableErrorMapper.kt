/*
 * Converts any Throwable into an Either.Left of GenericError2 built by
 * PreferencesFlowMapper.logErrorAndWrap, passing the throwable as both middle arguments and null
 * last.
 */
package kyc.viewmodel

import app.either2.Either
import errors.NetworkError
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

object ThrowableErrorMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {
    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> {
        return PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null).let { error ->
            Either.Left(error)
        }
    }
}
