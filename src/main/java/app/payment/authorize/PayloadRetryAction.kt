package app.payment.authorize

internal class PayloadRetryAction(
    private val viewModel: AuthorizePaymentViewModel
) : () -> Unit {
    /**
     * The success screen's own dismissal: no button callback consumed the success, so it is
     * dismissed as authorized, with the PIN of the authorized state and the saved payload.
     */
    override fun invoke() {
        val currentState = viewModel.uiState.value
        viewModel.uiState.value = PaymentState.Dismissed(
            info = currentState.info,
            (currentState as? PaymentState.Authorized)?.encryptedPIN,
            true,
            currentState !is PaymentState.Authorized,
            payload = viewModel.getPayload()
        )
    }
}
