/*
 * Handles a fee result. A Right is cast to OrderPhysicalCardFeeResponse, and its fee is cached in
 * pendingFields under the country and shown through updateFeeText. A Left is cast to ApiError and
 * becomes an error dialog set on state.
 */
package deliveryaddress.ui

import com.galnobex.payment_cards.data.network.contract.OrderPhysicalCardFeeResponse
import country.Country
import credit.state.ErrorDialogFactory
import app.either2.Either
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult

class FeeResultConsumer(
    private val viewModel: EnterPhysicalCardDeliveryAddressViewModel,
    private val countryCode: Country
) : ij0.e_2<Either<*, *>> {
    override fun accept(t: Either<*, *>) {
        (t as? Either.Right<*>)?.run {
            // A Right holding any other type throws ClassCastException.
            val fee = value as OrderPhysicalCardFeeResponse
            // remember the fee for this country so it is not fetched again
            viewModel.pendingFields[countryCode] = fee.fee
            viewModel.updateFeeText(fee.fee)
        }
        (t as? Either.Left<*>)?.run {
            ConsumableResult<Any?>()
            // The dialog comes from the default error mapping, with the view model passed along.
            viewModel.state.value =
                ErrorDialogFactory.dialogForErrorDefault(value as ApiError<AccountErrorSource>, viewModel)
        }
    }
}
