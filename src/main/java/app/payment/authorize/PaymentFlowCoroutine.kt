/*
 * Adapts a two-argument suspend action to a three-argument call, passing on only the callbacks and
 * the PIN and returning the action's Boolean.
 */
package app.payment.authorize

import com.galnobex.security.authentication.payment.ui.DefaultAuthPaymentPayload

internal class PaymentFlowCoroutine(
    private val action: suspend (PaymentCallbacks, String) -> Boolean
) {
    suspend operator fun invoke(paymentState: PaymentCallbacks, pin: String, payload: DefaultAuthPaymentPayload): Boolean {
        return this.action.invoke(paymentState, pin)
    }
}
