/*
 * Routes a click by the payment state read at click time, not at construction: ConfirmPayment
 * calls the confirm callback, InsufficientBalance calls the top-up callback, and every other state
 * does nothing.
 */
package app.payment.authorize

import androidx.compose.runtime.State

internal class PaymentClickHandler(
    private val state: State<PaymentState>,
    private val onConfirmClick: () -> Unit,
    private val onTopUpClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        when (state.value) {
            is PaymentState.ConfirmPayment -> onConfirmClick()
            is PaymentState.InsufficientBalance -> onTopUpClick()
            is PaymentState.Authorizing -> Unit
            is PaymentState.Authorized -> Unit
            is PaymentState.Error -> Unit
            is PaymentState.Dismissed -> Unit
            is PaymentState.Idle -> Unit
        }
    }
}
