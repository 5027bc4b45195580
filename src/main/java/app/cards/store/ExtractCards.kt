/*
 * Mapping function that returns the cards list of a CardsListResponse as it is, without copying or
 * filtering.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.network.contract.CardsListResponse

internal object ExtractCards : (CardsListResponse) -> List<PaymentCardDataResponse> {
    override fun invoke(response: CardsListResponse): List<PaymentCardDataResponse> = response.cards
}
