/*
 * Same conversion as ThrowableErrorMapper: the Throwable, passed twice with a fixed first argument
 * and a null, becomes an Either.Left, and the Nothing right side means it never succeeds.
 */
package kyc.viewmodel

import app.either2.Either
import errors.NetworkError
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

object ThrowableFailureMapper : (Throwable) -> Either<NetworkError.GenericError2, Nothing> {
    override fun invoke(throwable: Throwable): Either<NetworkError.GenericError2, Nothing> {
        return PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null)
            .let { error ->
                Either.Left(error)
            }
    }
}
