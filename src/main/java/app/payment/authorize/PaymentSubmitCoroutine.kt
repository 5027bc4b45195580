/*
 * Holds the callbacks, PIN and payload for a submit. On invoke it passes them to the action, with
 * the payload required to be a DefaultAuthPaymentPayload.
 */
package app.payment.authorize

import android.os.Parcelable
import com.galnobex.security.authentication.payment.ui.DefaultAuthPaymentPayload

internal class PaymentSubmitCoroutine(
    private val paymentState: PaymentCallbacks,
    private val pin: String,
    private val payload: Parcelable?,
    private val action: suspend (PaymentCallbacks, String, DefaultAuthPaymentPayload) -> Boolean
) {
    suspend operator fun invoke(): Boolean {
        // A null payload throws NullPointerException before the action runs, and a non-null
        // payload of another type fails the cast.
        val parcelable =
            this.payload ?: throw NullPointerException("null cannot be cast to non-null type com.galnobex.security.authentication.payment.ui.DefaultAuthPaymentPayload")
        return this.action.invoke(
            this.paymentState,
            this.pin,
            parcelable as DefaultAuthPaymentPayload
        )
    }
}
