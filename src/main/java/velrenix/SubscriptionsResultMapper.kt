/*
 * Converts a subscriptions fetch result into the domain UtilityBillSubscriptions without calling
 * the dao. Each network subscription goes through toSubscriptionModel in order, and errors keep
 * their type.
 */
package velrenix

import com.galnobex.utility_bills.data.network.contract.VelreNixSubscriptionsResponse
import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptions
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class SubscriptionsResultMapper(private val repository: VelreNixRepository) :
    (Either<ApiError<AccountErrorSource>, VelreNixSubscriptionsResponse>) ->
    Either<ApiError<AccountErrorSource>, UtilityBillSubscriptions>
{

    override fun invoke(
        either: Either<ApiError<AccountErrorSource>, VelreNixSubscriptionsResponse>,
    ): Either<ApiError<AccountErrorSource>, UtilityBillSubscriptions> = when (either) {
        is Either.Left -> {
            // The Left is reused directly because its error type matches on both sides.
            either
        }

        is Either.Right -> Either.Right(
            UtilityBillSubscriptions(
                either.value.subscriptions.map(repository::toSubscriptionModel)
            )
        )
    }
}
