/*
 * Filters a card list down to the cards whose type equals the one given at construction.
 */
package paymentcards

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

/** Keeps the cards of one type. */
class DataEncryptor(private val type: PaymentCardDataResponse.CardType) :
    (List<PaymentCardDataResponse>) -> List<PaymentCardDataResponse> {
    /**
     * Keeps the input order; an empty list gives an empty list.
     */
    override fun invoke(cards: List<PaymentCardDataResponse>): List<PaymentCardDataResponse> =
        cards.filter { card -> card.type == type }
}
