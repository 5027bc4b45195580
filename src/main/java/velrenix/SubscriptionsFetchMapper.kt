/*
 * Handles a subscriptions fetch result as a g_2. Errors go to g_2.v as they are. On success, every
 * returned subscription is converted with toDbSubscription, the whole list is passed to
 * saveProviders, and that call is combined with the unchanged response through qj0.a_2.
 */
package velrenix

import com.galnobex.utility_bills.data.network.contract.VelreNixSubscriptionsResponse
import dj0.g_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class SubscriptionsFetchMapper(private val repository: VelreNixRepository) :
    (Either<ApiError<AccountErrorSource>, VelreNixSubscriptionsResponse>) ->
    g_2<Either<ApiError<AccountErrorSource>, VelreNixSubscriptionsResponse>> {

    override fun invoke(
        either: Either<ApiError<AccountErrorSource>, VelreNixSubscriptionsResponse>,
    ): g_2<Either<ApiError<AccountErrorSource>, VelreNixSubscriptionsResponse>> = when (either) {
        is Either.Left ->
            // propagating error
            g_2.v(either)

        is Either.Right -> {
            // refreshing cache, then emitting the response again
            val response = either.value
            // The converted rows are used only for saveProviders; the response itself is
            // re-emitted untouched, so an empty subscription list still produces a Right.
            qj0.a_2(
                repository.dao.saveProviders(response.subscriptions.map(repository::toDbSubscription)),
                g_2.v(Either.Right(response)),
            )
        }
    }
}
