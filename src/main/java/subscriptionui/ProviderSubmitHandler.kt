/*
 * Applies the result of loading a provider's fields to the add-subscription view model. On success
 * it passes false to mutableLoading, passes the fields to mutableFields, stores the alias and logs
 * an event plus a count. On failure it passes false to mutableLoading and passes an error dialog,
 * built from the error, to mutableEvent.
 */
package subscriptionui

import analytics.events.AnalyticsLogger
import app.either2.Either
import app.landetro.EnterUtilityProviderDetailsInitiated
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import com.galnobex.utility_bills.domain.model.UtilityProviderField
import com.galnobex.utility_bills.domain.model.UtilityProviderTextField
import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionViewModel
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.BaseError
import errors.ConsumableResult

class ProviderSubmitHandler(
    private val viewModel: AddVelreNixSubscriptionViewModel,
    private val provider: UtilityBillProvider
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // The argument is taken to be an Either. A value of any other class throws
        // ClassCastException here.
        val either = result as Either<BaseError, Pair<List<UtilityProviderField>, UtilityProviderTextField.Alias?>>
        if (either is Either.Right) {
            val (fields, alias) = either.value
            viewModel.mutableLoading.m(false)
            viewModel.mutableFields.m(fields)
            viewModel.selectedAlias = alias
            AnalyticsLogger.logEvent(EnterUtilityProviderDetailsInitiated(provider.name))
            AnalyticsLogger.logValue("Choose Utility Provider Initiated Count", 1.0)
        }
        if (either is Either.Left) {
            ConsumableResult<Any>()
            val appError: BaseError = either.value
            viewModel.mutableLoading.m(false)
            // The error is cast to ApiError of AccountErrorSource, so any other BaseError kind
            // throws here before a dialog is built.
            viewModel.mutableEvent.m(ErrorDialogFactory.dialogForErrorDefault(appError as ApiError<AccountErrorSource>, viewModel))
        }
    }
}
