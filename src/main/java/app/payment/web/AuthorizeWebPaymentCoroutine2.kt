/*
 * Suspending helper that passes the callbacks, token and payment details to the lazily created
 * view model's onPaymentAuthorized, returning true once that call returns.
 */
package app.payment.web

import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentDetailsResponse
import com.galnobex.ui.payment.web_payments.web_payment.ProcessWebPaymentViewModel
import app.payment.authorize.PaymentCallbacks

suspend fun AuthorizeWebPaymentCoroutine2(
    viewModel: Lazy<ProcessWebPaymentViewModel>,
    scope: PaymentCallbacks,
    paymentToken: String,
    response: WebPaymentDetailsResponse
): Boolean {
    viewModel.value.onPaymentAuthorized(scope, paymentToken, response)
    return true
}
