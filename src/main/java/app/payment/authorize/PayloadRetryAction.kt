package app.payment.authorize

internal class PayloadRetryAction(
    private val viewModel: AuthorizePaymentViewModel
) : () -> Unit {
    /**
     * The same dismissal as PayloadStateUpdater, but with no button callback run first.
     */
    override fun invoke() {
        val currentState = viewModel.uiState.value as PaymentState
        viewModel.uiState.value = PaymentState.Dismissed(
            info = currentState.info,
            null,
            true,
            true,
            payload = viewModel.getPayload()
        )
    }
}
