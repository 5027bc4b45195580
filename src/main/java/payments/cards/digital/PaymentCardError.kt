/*
 * Failures tied to the card step that raised them, each carrying the underlying error.
 */
package payments.cards.digital

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

sealed class PaymentCardError : Throwable() {
    abstract val error: Throwable
    /**
     * Exposes the wrapped error as the standard cause, so stack traces chain to it.
     */
    final override val cause: Throwable?
        get() = error
    data class Renew(val card: PaymentCardDataResponse, override val error: Throwable) : PaymentCardError()
    data class GetDigitalCard(override val error: Throwable) : PaymentCardError()
}
