package subscriptionui

import app.either2.Either
import com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionViewModel
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError

/**
 * Handles the add-subscription result: a Right closes the screen through navigation, a Left shows
 * an error dialog; loading ends either way.
 */
class SuccessHandler(private val viewModel: AddVelreNixSubscriptionViewModel) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        viewModel.mutableLoading.m(false)
        if (result is Either.Right<*>) {
            viewModel.navigation.setValue(Unit)
        }
        if (result is Either.Left<*>) {
            viewModel.mutableEvent.setValue(ErrorDialogFactory.dialogForErrorDefault(result.value as ApiError<AccountErrorSource>, viewModel))
        }
    }
}
