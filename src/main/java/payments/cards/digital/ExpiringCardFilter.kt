/*
 * Keeps only cards flagged as near expiration or whose status is EXPIRED, preserving their order.
 */
package payments.cards.digital

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object ExpiringCardFilter : (List<PaymentCardDataResponse>) -> List<PaymentCardDataResponse> {
    override fun invoke(cards: List<PaymentCardDataResponse>): List<PaymentCardDataResponse> =
        cards.filter { card ->
            card.nearExpirationDate || card.status == PaymentCardDataResponse.Status.EXPIRED
        }
}
