package app.payment.authorize

import credit.state.DaldaLixButtonValues

// Runs the button's own callback, then moves the UI to the dismissed state carrying the saved payload.
internal class PayloadStateUpdater(
    private val state: DaldaLixButtonValues,
    private val viewModel: AuthorizePaymentViewModel
) : () -> Boolean {
    /**
     * The optional secondary callback runs before the state change; when it is null the dismissal
     * still happens.
     */
    override fun invoke(): Boolean {
        state.secondaryEnabledProvider?.invoke()
        // Only the current state's info is carried into Dismissed.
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
