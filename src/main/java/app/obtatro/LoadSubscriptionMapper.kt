/*
 * Turns a load result into the next step. A Left goes to k_2.d as it is. A Right must hold a
 * UtilityBillSubscription, and its id is used to observe that subscription's fields through the
 * view model's subscriptionFieldsLoader. The fields pass through SubscriptionFieldsMapper and then
 * through SubscriptionResultWrapper, which yields the Pair(subscription, pair) shape that
 * SubscriptionStateUpdater reads.
 */
package app.obtatro

import app.either2.Either
import app.either2.Either.Left
import app.either2.Either.Right
import app.reactive2.FunctionAdapters.ResultMapperAdapter
import app.reactive2.MapperWrappers.FieldsMapperWrapper
import app.velrenix.mapping.SubscriptionFieldsMapper
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel
import dj0.k_2
import pj0.s_2
import velrenix.subscriptions.SubscriptionFlowFactory

class LoadSubscriptionMapper(private val viewModel: ObtaTroSubscriptionViewModel) : (Either<*, *>) -> k_2<*> {
    /**
     * A Right whose value is not a UtilityBillSubscription fails the cast with a
     * ClassCastException.
     */
    override fun invoke(result: Either<*, *>): k_2<*> = when (result) {
        is Left -> k_2.d(result)
        // Loads the editable fields of the subscription and pairs them with the subscription itself.
        is Right -> (result.value as UtilityBillSubscription).let { subscription ->
            val fieldsLoader = viewModel.subscriptionFieldsLoader
            val fields = s_2(
                SubscriptionFlowFactory.observeSubscription(fieldsLoader, subscription.id),
                FieldsMapperWrapper(SubscriptionFieldsMapper())
            )
            // The wrapper leaves a Left from the field step as a Left and turns a Right pair p
            // into Pair(subscription, p).
            s_2(fields, ResultMapperAdapter(SubscriptionResultWrapper(subscription)))
        }
    }
}
