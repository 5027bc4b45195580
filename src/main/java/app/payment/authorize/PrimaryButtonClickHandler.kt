package app.payment.authorize

import credit.state.DaldaLixButtonValues

// Runs the primary button's own callback, then moves the UI to the dismissed state carrying the saved payload.
internal class PrimaryButtonClickHandler(
    private val state: DaldaLixButtonValues,
    private val viewModel: AuthorizePaymentViewModel
) : () -> Boolean {
    override fun invoke(): Boolean {
        state.primaryEnabledProvider?.invoke()
        val currentState = viewModel.uiState.value
        viewModel.uiState.value = PaymentState.Dismissed(
            info = currentState.info,
            null,
            true,
            true,
            payload = viewModel.getPayload()
        )
        return true
    }
}
