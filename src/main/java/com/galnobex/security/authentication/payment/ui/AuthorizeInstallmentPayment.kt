package com.galnobex.security.authentication.payment.ui

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.either2.Either
import app.payment.authorize.AuthorizePaymentData
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.payment.authorize.PaymentCallbacks
import com.galnobex.domain.money.Money

/**
 * Asks the user to authorize paying [amount] over this fragment, one dialog at a time, dismissed
 * when the view stops. [subtitle] is the confirmation screen's first message line. Once the PIN is
 * entered, [onAuthorized] gets the dialog's callbacks, the encrypted PIN and [payload]; its result
 * tells the dialog whether the payment went through.
 */
fun <T : Parcelable> Fragment.authorizePayment(
    amount: Money,
    payload: T,
    subtitle: String,
    onAuthorized: suspend (PaymentCallbacks, String, T) -> Boolean,
) {
    val tag = AuthorizePaymentDialogFragment::class.java.simpleName
    if (childFragmentManager.findFragmentByTag(tag) != null) return
    val dialog = AuthorizePaymentDialogFragment()
    dialog.paymentInfoProvider = { Either.Right(AuthorizePaymentData<Parcelable>(amount, payload, subtitle, null, null)) }
    @Suppress("UNCHECKED_CAST")
    dialog.onAuthorizeCallback = { callbacks, encryptedPin, returned ->
        onAuthorized(callbacks, encryptedPin ?: "", (returned ?: payload) as T)
    }
    viewLifecycleOwner.lifecycle.addObserver(AuthorizePaymentDismissObserver(childFragmentManager, tag))
    dialog.show(childFragmentManager, tag)
}
