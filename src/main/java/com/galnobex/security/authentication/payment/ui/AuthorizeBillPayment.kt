package com.galnobex.security.authentication.payment.ui

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.either2.Either
import app.payment.authorize.AuthorizationResult
import app.payment.authorize.AuthorizePaymentData
import app.payment.authorize.AuthorizePaymentDialogFragment
import app.payment.authorize.PaymentCallbacks
import com.galnobex.domain.money.Money


/**
 * Asks [provider]'s user to authorize paying [amount], one dialog at a time, dismissed when the
 * view stops. [title] and [reference] are the confirmation screen's message lines. Once the PIN
 * is entered, [onAuthorizePayment] gets the callbacks and the encrypted PIN; [consumeResult] gets
 * the dialog's final result.
 */
fun <T : Parcelable> authorizePayment(
    amount: Money,
    provider: Fragment,
    payload: T,
    reference: String?,
    title: String,
    onAuthorizePayment: suspend (PaymentCallbacks, String) -> Boolean,
    consumeResult: (AuthorizationResult<*>) -> Unit,
) {
    val manager = provider.childFragmentManager
    val tag = AuthorizePaymentDialogFragment::class.java.simpleName
    if (manager.findFragmentByTag(tag) != null) return
    val dialog = AuthorizePaymentDialogFragment()
    dialog.paymentInfoProvider = { Either.Right(AuthorizePaymentData<Parcelable>(amount, payload, title, reference, null)) }
    dialog.onAuthorizeCallback = { callbacks, encryptedPin, _ -> onAuthorizePayment(callbacks, encryptedPin ?: "") }
    dialog.resultCallback = consumeResult
    provider.viewLifecycleOwner.lifecycle.addObserver(AuthorizePaymentObserver(manager, tag))
    dialog.show(manager, tag)
}

/** The same with [title] first and [description] second; [onAuthorized] gets the callbacks and PIN together. */
fun <T : Parcelable> Fragment.authorizePayment(
    amount: Money,
    payload: T,
    description: String,
    title: String,
    onAuthorized: suspend (PaymentAuthorized) -> Boolean,
) = authorizePayment(amount, this, payload, description, title, { callbacks, pin ->
    onAuthorized(PaymentAuthorized(callbacks, pin))
}, {})

/** Dismisses the authorization dialog under [tag] when the screen stops, as the dismiss observer does. */
class AuthorizePaymentObserver(
    private val manager: FragmentManager,
    private val tag: String?,
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        manager.findFragmentByTag(tag)
            ?.let { it as? AuthorizePaymentDialogFragment }
            ?.takeIf(AuthorizePaymentDialogFragment::isCancelable)
            ?.apply {
                dismissAllowingStateLoss()
                owner.lifecycle.removeObserver(this@AuthorizePaymentObserver)
            }
    }
}
