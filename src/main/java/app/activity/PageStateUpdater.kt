/*
 * Writes a combined result into the view model's live state. A Right must hold a pair of a field
 * list and a number, which fill fieldErrorsLive and selectedFieldIndex. A Left becomes an error
 * dialog event.
 */
package app.activity

import app.either2.Either
import credit.state.ErrorDialogFactory
import result.ApiResult
import country.Country
import errors.AccountErrorSource

internal class PageStateUpdater(
    private val viewModel: EnterBankTransferSenderAddressViewModel
) : (Either<Any?, Any?>) -> Unit {
    override fun invoke(result: Either<Any?, Any?>) {
        if (result is Either.Right<*>) {
            val (fields, index) = result.value as Pair<*, *>
            viewModel.fieldErrorsLive.value = fields as List<Country>
            // A negative index falls back to 0, so -1 selects the first field.
            viewModel.selectedFieldIndex.value = (index as Number).toInt().takeIf { i -> i >= 0 } ?: 0
        }
        // The Left payload is cast to ApiResult of AccountErrorSource; any other payload type
        // throws.
        if (result is Either.Left<*>) {
            viewModel.events.value =
                ErrorDialogFactory.dialogForStateDefault(
                    result.value as ApiResult<AccountErrorSource>,
                    viewModel.resourceManager
                )
        }
    }
}
