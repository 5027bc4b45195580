/*
 * Same as its counterpart: casts the payload to a web payment details response and passes it, with
 * the callbacks and id, to the block.
 */
package app.payment.web

import android.os.Parcelable
import app.payment.authorize.PaymentCallbacks
import com.galnobex.ui.payment.web_payments.data.network.contract.WebPaymentDetailsResponse

internal suspend inline fun <T> authorizePaymentResponseCopy(
  screenId: PaymentCallbacks,
  paymentId: String,
  payload: Parcelable?,
  crossinline block: suspend (
    PaymentCallbacks,
    String,
    WebPaymentDetailsResponse
  ) -> T
): T   {
  // A null payload, or one of any other type, throws here before the block runs.
  val response = payload as WebPaymentDetailsResponse
  return block(screenId, paymentId, response)
}
