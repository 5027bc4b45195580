/*
 * Adapts an installment payment action to accept any Parcelable payload; a payload that is not a
 * PayCreditInstallmentPayload makes the cast throw ClassCastException.
 */
package app.credits.ui

import android.os.Parcelable
import com.galnobex.credits.dashboard.ui.PayCreditInstallmentPayload
import app.payment.authorize.PaymentCallbacks

class PayInstallmentLambda(
  val action: suspend (PaymentCallbacks, String, PayCreditInstallmentPayload) -> Unit
) {

  suspend operator fun invoke(
    callbacks: PaymentCallbacks,
    paymentMethodId: String,
    payload: Parcelable
  ) {
    this.action(callbacks, paymentMethodId, payload as PayCreditInstallmentPayload)
  }
}
