/*
 * Maps a card response to its card; getCardDesign and activateCard apply it through mapRight.
 */
package app.cards.store

import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object CardExtractor : (PaymentCardResponse) -> PaymentCardDataResponse {
    override fun invoke(response: PaymentCardResponse): PaymentCardDataResponse {
        return response.card
    }
}
