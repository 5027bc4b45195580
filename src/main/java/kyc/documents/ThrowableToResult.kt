/*
 * Wraps any Throwable in a Left holding the NetworkError.GenericError2 that
 * PreferencesFlowMapper.logErrorAndWrap returns, passing dp0.a_2.a, the throwable twice, and null.
 */
package kyc.documents

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

object ThrowableToResult : Function1<Throwable, Either<NetworkError.GenericError2, Nothing>> {
    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> =
        Either.Left(
            PreferencesFlowMapper.logErrorAndWrap(
                dp0.a_2.a,
                throwable,
                throwable,
                null
            )
        )
}
