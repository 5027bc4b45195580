/*
 * Handles each payment setup result. An error value is stored in authorizeResult. On success the
 * data is saved, the error is cleared and a ConfirmPayment state is published. Then authorization
 * is prepared and a funds check is launched in viewModelScope, so emit returns without waiting for
 * it.
 */
package app.payment.authorize

import androidx.lifecycle.viewModelScope
import app.either2.Either
import credit.state.GenericErrorValues
import currency.MoneyFormatter
import java.text.DecimalFormat
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AuthorizePaymentInitCollector(
    private val viewModel: AuthorizePaymentViewModel
) : FlowCollector<Either<GenericErrorValues, AuthorizePaymentData<*>>> {

    override suspend fun emit(result: Either<GenericErrorValues, AuthorizePaymentData<*>>) {
        when (result) {
            is Either.Left -> viewModel.authorizeResult.value = result.value
            is Either.Right -> {
                // This must be set first, because the confirmation messages below are read back
                // from this property.
                viewModel.authorizePaymentData = result.value
                viewModel.authorizeResult.value = null

                // The "#0.00" pattern gives two decimals and no digit grouping, so 1234.5 becomes
                // "1234.50" and 0.5 becomes "0.50".
                val state = PaymentState.ConfirmPayment(
                    PaymentState.PaymentInfo(
                        amount = DecimalFormat("#0.00").format(viewModel.amount.value),
                        currency = MoneyFormatter.getSymbol(viewModel.amount.currency),
                        primaryMessage = viewModel.authorizePaymentData.terms,
                        secondaryMessage = viewModel.authorizePaymentData.privacy,
                        tertiaryMessage = viewModel.authorizePaymentData.savedData
                    )
                )
                viewModel.uiState.value = state

                // The amount is read before prepareAuthorization() runs and is checked in the background
                val money = viewModel.amount
                viewModel.prepareAuthorization()
                // The check runs with forceRefresh false.
                viewModel.viewModelScope.launch {
                    FundsSufficiencyCheck(
                        viewModel = viewModel,
                        forceRefresh = false,
                        amountToPay = money,
                    ).check()
                }
            }
        }
    }
}
