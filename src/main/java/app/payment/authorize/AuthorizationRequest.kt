package app.payment.authorize

import com.galnobex.domain.money.Money

/**
 * What the QR invoice authorization hands on once the PIN is entered: the dialog's callbacks, the
 * encrypted PIN, and the amount, secret and link correlation id the scanned code carried.
 */
class AuthorizationRequest(
    val callbacks: PaymentCallbacks,
    val encryptedPin: String,
    val amount: Money,
    val qrAuthenticationSecret: String,
    val linkCorrelationId: String,
)
