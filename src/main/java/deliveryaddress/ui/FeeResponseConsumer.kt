/*
 * Handles a fee lookup result. On success it stores the fee under its country in pendingFields and
 * updates the fee text. On failure it shows an error dialog through state.
 */
package deliveryaddress.ui

import app.either2.Either
import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import on.Country

internal class FeeResponseConsumer(
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel
) : (Either<ApiError<*>, Pair<Country, OrderPhysicalCardFeeResponse?>>) -> Unit {

    override fun invoke(result: Either<ApiError<*>, Pair<Country, OrderPhysicalCardFeeResponse?>>) {
        if (result is Either.Right) {
            val (country, fee) = result.value
            // A null response still writes the country into pendingFields, with null as its fee.
            viewModel.pendingFields[country] = fee?.fee

            // The fee text is refreshed from the same value, which may be null.
            viewModel.updateFeeText(fee?.fee)
        }

        if (result is Either.Left) {
            viewModel.state.value =
                ConsumableResult<ApiError<*>>().let {
                    ErrorDialogFactory.dialogForErrorDefault(
                        result.value as ApiError<AccountErrorSource>,
                        viewModel
                    )
                }
        }
    }
}
