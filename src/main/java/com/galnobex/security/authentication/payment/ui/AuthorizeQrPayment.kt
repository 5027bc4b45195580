package com.galnobex.security.authentication.payment.ui

import androidx.fragment.app.Fragment
import app.payment.authorize.AuthorizationRequest
import app.payment.authorize.AuthorizationResult
import com.galnobex.domain.money.Money

/**
 * The QR invoice form: asks to authorize paying [amount], titled [linkCorrelationId]. Once the PIN
 * is entered, [onPaymentSubmit] gets the request to pay; a finished payment closes the host
 * activity, a dismissed or cancelled dialog calls [onDismiss].
 */
fun Fragment.authorizePayment(
    amount: Money,
    qrAuthenticationSecret: String,
    linkCorrelationId: String,
    onPaymentSubmit: suspend (AuthorizationRequest) -> Boolean,
    onDismiss: () -> Unit,
) = authorizePayment(amount, this, DefaultAuthPaymentPayload, null, linkCorrelationId, { callbacks, pin ->
    onPaymentSubmit(AuthorizationRequest(callbacks, pin, amount, qrAuthenticationSecret, linkCorrelationId))
}, { result ->
    if (result is AuthorizationResult.AuthorizationOutcome<*>) activity?.finish() else onDismiss()
})
