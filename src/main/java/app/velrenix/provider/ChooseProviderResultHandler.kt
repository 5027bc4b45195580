/*
 * Sends a categories load result into the view model: a Right list is pushed to categoriesSubject,
 * and a Left error becomes a default error dialog event on providerEventRelay.
 */
package app.velrenix.provider

import app.either2.Either
import com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityProviderViewModel
import credit.state.ErrorDialogFactory
import errors.ConsumableResult
import errors.NetworkError
import velrenix.providers.ChooseUtilityProviderListItem

class ChooseProviderResultHandler(private val viewModel: ChooseUtilityProviderViewModel) : (Either<NetworkError, List<ChooseUtilityProviderListItem.CategoryItem>>) -> Unit {
    override fun invoke(result: Either<NetworkError, List<ChooseUtilityProviderListItem.CategoryItem>>) {
        if (result is Either.Right) {
            viewModel.categoriesSubject.accept(result.value)
        }
        if (result is Either.Left) {
            ConsumableResult<Any>()
            // The dialog is built from the NetworkError together with the view model's resource
            // manager, so its text comes from app resources.
            viewModel.providerEventRelay.sendEvent(
                ErrorDialogFactory.dialogForErrorDefault(result.value, viewModel.resourceManager)
            )
        }
    }
}
