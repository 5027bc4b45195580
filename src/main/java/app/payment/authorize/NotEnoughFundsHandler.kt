/*
 * Handles the not-enough-funds callback by clearing any pending authorization result and switching
 * the UI to InsufficientBalance. The current info is kept, and a localized message is added.
 */
package app.payment.authorize

import com.galnobex.R
import com.galnobex.domain.money.Money

internal class NotEnoughFundsHandler(
    private val viewModel: AuthorizePaymentViewModel
) : (Money) -> Unit {
    override fun invoke(it: Money) {
        this.viewModel.authorizeResult.value = null
        val currentState = this.viewModel.uiState.value
        this.viewModel.uiState.value = PaymentState.InsufficientBalance(
            info = currentState.info,
            errorMessage = this.viewModel.resourceManager.getString(R.string.not_enough_funds_message)
        )
    }
}
