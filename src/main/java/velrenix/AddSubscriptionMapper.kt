/*
 * Turns the result of an add-subscription call into a t_2 over the same Either type. An error
 * result is passed to t_2.e untouched. For a success, the repository converts the new subscription
 * to its stored form and passes it to dao.addProvider. The unchanged response, wrapped as Right,
 * is then chained onto that call with .e.
 */
package velrenix

import com.galnobex.domain.data_types.union.Union
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillProviderSpecificError
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillSubscriptionResponse
import dj0.t_2
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class AddSubscriptionMapper(private val repository: VelreNixRepository) :
    (Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, AddUtilityBillSubscriptionResponse>) ->
    t_2<Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, AddUtilityBillSubscriptionResponse>> {

    override fun invoke(
        forward: Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, AddUtilityBillSubscriptionResponse>,
    ): t_2<Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, AddUtilityBillSubscriptionResponse>> =
        when (forward) {
            is Either.Left -> {
                // A Left carries no subscription, so nothing is handed to the dao on this path.
                t_2.e(forward)
            }

            is Either.Right -> {
                // updating cache
                val response = forward.value
                // toDbSubscription converts only the response's subscription; the full response
                // object is what goes back out as Right.
                repository.dao.addProvider(repository.toDbSubscription(response.subscription))
                    .e(t_2.e(Either.Right(response)))
            }
        }

}
