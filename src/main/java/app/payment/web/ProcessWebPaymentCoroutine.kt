/*
 * Resolves the lazy web payment view model and has it load the given payment data.
 */
package app.payment.web

import com.galnobex.ui.payment.web_payments.web_payment.ProcessWebPaymentViewModel

internal suspend inline fun processWebPayment(
  data: WebPaymentData,
  instance: Lazy<ProcessWebPaymentViewModel>
) = instance.value.loadPayload(data)
