/*
 * Applies a load result to the view model. A Right must carry Pair(subscription, Pair(fields,
 * alias)), and its parts fill the subscription, the provider logo and name, the field list and
 * both aliases, and set loading to false. A Left must carry an ApiError, which is turned into an
 * error dialog posted to state.
 */
package app.obtatro

import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.provider.edit_utility_provider.domain.model.EditField
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel
import app.either2.Either
import app.either2.Either.Left
import app.either2.Either.Right
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult

class SubscriptionStateUpdater(private val viewModel: ObtaTroSubscriptionViewModel) : (Either<*, *>) -> Unit {
    /**
     * Each safe cast gives null for the other case, so only one of the two blocks below acts.
     */
    override fun invoke(state: Either<*, *>) {
        (state as? Right<*>)
            ?.let { it.value as Pair<*, *> }
            ?.let { pair ->
                val loadedSubscription = pair.first as UtilityBillSubscription
                // Any part that does not have the expected shape throws ClassCastException here,
                // while a null alias is accepted.
                val (fields, alias) = pair.second as Pair<*, *>
                val loadedFields = fields as List<EditField>
                val loadedAlias = alias as EditField.Alias?
                viewModel.run {
                    subscription = loadedSubscription
                    this.alias.value = loadedSubscription.provider.logo
                    title.value = loadedSubscription.provider.name
                    loading.value = false
                    this.fields.value = loadedFields
                    // editedAlias takes the loaded Alias field, and originalAlias takes the
                    // subscription's own alias value.
                    editedAlias = loadedAlias
                    originalAlias = loadedSubscription.alias
                }
            }

        (state as? Left<*>)
            ?.let { left ->
                ConsumableResult<Any>()
                viewModel.state.m(ErrorDialogFactory.dialogForErrorDefault(left.value as ApiError<AccountErrorSource>, viewModel))
            }
    }
}
