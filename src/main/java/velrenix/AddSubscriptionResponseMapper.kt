/*
 * Maps an add-subscription result to the domain model. An error stays as it is, and a success is
 * reduced to its subscription converted by the repository's toSubscriptionModel. Unlike
 * AddSubscriptionMapper, nothing is written through the dao here, and the result is a plain
 * Either.
 */
package velrenix

import com.galnobex.domain.data_types.union.Union
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillProviderSpecificError
import com.galnobex.utility_bills.data.network.contract.AddUtilityBillSubscriptionResponse
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError

class AddSubscriptionResponseMapper(private val repository: VelreNixRepository) :
    (Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, AddUtilityBillSubscriptionResponse>) ->
    Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, UtilityBillSubscription>
{

    /**
     * The Left can be returned unchanged because its error type is identical on both sides; only
     * the Right type changes.
     */
    override fun invoke(
        forward: Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, AddUtilityBillSubscriptionResponse>,
    ): Either<ApiError<Union.U2<AccountErrorSource, AddUtilityBillProviderSpecificError>>, UtilityBillSubscription> =
        when (forward) {
            is Either.Left -> forward
            is Either.Right -> Either.Right(repository.toSubscriptionModel(forward.value.subscription))
        }
}
