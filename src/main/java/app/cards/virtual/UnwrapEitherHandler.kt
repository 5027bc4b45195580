/*
 * Passes each Either result on through dj0.g_2.v, with one exception. A Right is passed unchanged.
 * Any Left other than an unverified-identity domain API error is rewrapped in a new Either.Left
 * around the same ApiError.
 */
package app.cards.virtual

import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.DomainApiError
import errors.DomainError
import app.livedata.setUnitValue

internal class UnwrapEitherHandler(
    val viewModel: EmptyVirtualCardViewModel
) : (Either<ApiError<*>, Any>) -> dj0.g_2<Either<ApiError<*>, Any>> {
    override fun invoke(either: Either<ApiError<*>, Any>): dj0.g_2<Either<ApiError<*>, Any>> {
        return when (either) {
            is Either.Right -> dj0.g_2.v<Either<ApiError<*>, Any>>(
                either
            )
            is Either.Left -> {
                val apiError = either.value
                when {
                    // All three checks must hold. For an unverified user identity error, the
                    // dialog dismiss event fires and oj0.r_2.b is returned in place of the error,
                    // so no Left is produced.
                    apiError is DomainError && apiError is DomainApiError && apiError.error is AccountErrorSource.UnverifiedUserIdentityError -> {
                        viewModel.dialogDismissEvents.setUnitValue()
                        @Suppress("UNCHECKED_CAST")
                        (oj0.r_2.b as dj0.g_2<Either<ApiError<*>, Any>>)
                    }
                    else -> {
                        dj0.g_2.v<Either<ApiError<*>, Any>>(
                            Either.Left(
                                apiError
                            )
                        )
                    }
                }
            }
        }
    }
}
