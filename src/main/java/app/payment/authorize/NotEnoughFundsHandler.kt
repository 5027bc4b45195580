package app.payment.authorize

import com.galnobex.R
import com.galnobex.domain.money.Money

internal class NotEnoughFundsHandler(
    private val viewModel: AuthorizePaymentViewModel
) : (Money) -> Unit {
    override fun invoke(it: Money) {
        // Any pending authorization result is cleared before the insufficient balance state is
        // shown.
        this.viewModel.authorizeResult.value = null
        // Throws if the current value is not a PaymentState.
        val currentState = this.viewModel.uiState.value as PaymentState
        this.viewModel.uiState.value = PaymentState.InsufficientBalance(
            info = currentState.info,
            errorMessage = this.viewModel.resourceManager.getString(R.string.not_enough_funds_message)
        )
    }
}
