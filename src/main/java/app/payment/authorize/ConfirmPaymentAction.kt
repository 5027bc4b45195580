/*
 * Acts as a no-argument action that runs the button's optional primary provider, then marks the
 * payment as successfully dismissed with its success consumed, which the dialog's onDismiss
 * reports as RejectedResult; it always returns true.
 */
package app.payment.authorize

import credit.state.DaldaLixButtonValues as GenericErrorAction

internal class ConfirmPaymentAction(
    private val errorInfo: GenericErrorAction,
    private val viewModel: AuthorizePaymentViewModel
) : () -> Boolean {

    override fun invoke(): Boolean {
        // Run the primary provider first, if present
        errorInfo.primaryEnabledProvider?.invoke()

        val state = viewModel.uiState
        state.value = PaymentState.Dismissed(
            info = state.value.info,
            encryptedPIN = null,
            isSuccessful = true,
            isSuccessConsumed = true,
            payload = viewModel.getPayload(),
        )

        return true // Successfully dismissed the state flow
    }
}
