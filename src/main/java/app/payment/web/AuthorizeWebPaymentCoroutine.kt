/*
 * Passes the authorized payment's callbacks, id and details to the lazily resolved web payment
 * view model, then returns true once that call completes.
 */
package app.payment.web

import app.payment.authorize.PaymentCallbacks
import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentDetailsResponse
import com.galnobex.ui.payment.web_payments.web_payment.ProcessWebPaymentViewModel

internal suspend inline fun authorizeWebPayment(
  callback: PaymentCallbacks,
  paymentId: String,
  result: WebPaymentDetailsResponse,
  instance: Lazy<ProcessWebPaymentViewModel>
): Boolean = true.also { instance.value.onPaymentAuthorized(callback, paymentId, result) }
