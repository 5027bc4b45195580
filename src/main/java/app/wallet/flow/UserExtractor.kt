/*
 * Hands a profile result on as an Either of the same type, as required by the oj0.h0_2 mapping in
 * UserStateProvider.
 */
package app.wallet.flow

import app.either2.Either
import result.ApiResult
import domain.profile.UserProfile
import errors.AccountErrorSource

object UserExtractor : Function1<Either<ApiResult<AccountErrorSource>, UserProfile?>, Either<ApiResult<AccountErrorSource>, UserProfile?>> {
    override fun invoke(it: Either<ApiResult<AccountErrorSource>, UserProfile?>): Either<ApiResult<AccountErrorSource>, UserProfile?> {
        // Left passes through unchanged, and a Right keeps its value, so a null profile stays
        // Right(null).
        return when (it) {
            is Either.Left -> it
            is Either.Right -> Either.Right(it.value)
        }
    }
}
