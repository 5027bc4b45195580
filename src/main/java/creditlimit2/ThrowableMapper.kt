/*
 * Maps any Throwable to a Left generic error built by PreferencesFlowMapper; the Nothing type
 * means it never yields a Right.
 */
package creditlimit2

import app.either2.Either
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import errors.NetworkError

internal object ThrowableMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {
    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> =
        Either.Left(PreferencesFlowMapper.createGenericError(dp0.a_2.a, throwable, throwable, null))
}
