/*
 * Wraps the first card whose token equals the given token in a NullableWrapper. With no match, or
 * with an empty list, the wrapper holds null.
 */
package app.cards.store

import app.reactive2.NullableWrapper
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

internal class FindCardByToken(
    private val token: String
) : (List<PaymentCardDataResponse>) -> NullableWrapper<PaymentCardDataResponse?> {

    override fun invoke(cards: List<PaymentCardDataResponse>): NullableWrapper<PaymentCardDataResponse?> {
        return NullableWrapper(
            cards.firstOrNull { it.token == token }
        )
    }
}
