/*
 * Matches any card whose token equals the token of the card this filter was built with; all other
 * fields are ignored.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class CardTokenFilter(
    private val card: PaymentCardDataResponse
) : (PaymentCardDataResponse) -> Boolean {

    override fun invoke(other: PaymentCardDataResponse): Boolean {
        return other.token == card.token
    }

}
