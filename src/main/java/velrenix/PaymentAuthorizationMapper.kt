/*
 * Chains a payment-authorization result. A failure goes straight to t_2.e, while a success is
 * chained after d0_2 applied to the repository's subscriptionsStream and then reports Right(Unit).
 */
package velrenix

import dj0.t_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import oj0.d0_2

class PaymentAuthorizationMapper(private val repository: VelreNixRepository) :
    (Either<ApiError<AccountErrorSource>, Unit>) ->
    t_2<Either<ApiError<AccountErrorSource>, Unit>> {

    /**
     * The Right value is Unit, so building a fresh Either.Right(Unit) loses no information from
     * forward.
     */
    override fun invoke(forward: Either<ApiError<AccountErrorSource>, Unit>): t_2<Either<ApiError<AccountErrorSource>, Unit>> =
        when (forward) {
            is Either.Left -> t_2.e(forward)
            is Either.Right ->
                // refreshing the cached subscriptions before reporting success
                d0_2(repository.subscriptionsStream())
                    .e(t_2.e(Either.Right(Unit)))
        }
}
