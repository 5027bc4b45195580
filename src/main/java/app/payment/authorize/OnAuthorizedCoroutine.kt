/*
 * Moves the view model to the authorized stage. authorizeResult gets a fresh loading value, and
 * uiState becomes Authorized, keeping the current info and passing transactionId as encryptedPIN.
 */
package app.payment.authorize

import credit.state.LoadingValuesBuilder

class OnAuthorizedCoroutine(
    private val viewModel: AuthorizePaymentViewModel,
    private val authorization: PaymentAuthorization,
    private val transactionId: String,
) {
    fun invoke() {
        viewModel.authorizeResult.value = LoadingValuesBuilder().build()
        val currentInfo = viewModel.uiState.value.info
        viewModel.uiState.value = PaymentState.Authorized(
            info = currentInfo,
            scope = authorization,
            encryptedPIN = transactionId,
        )
    }
}
