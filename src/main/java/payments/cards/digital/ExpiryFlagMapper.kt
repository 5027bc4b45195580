/*
 * Pairs each card with true when it is near expiration or already EXPIRED, so later steps can
 * decide on renewal without rechecking the card.
 */
package payments.cards.digital

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object ExpiryFlagMapper : (PaymentCardDataResponse) -> (Pair<PaymentCardDataResponse, Boolean>) {
    override fun invoke(card: PaymentCardDataResponse): Pair<PaymentCardDataResponse, Boolean> {
        val isExpiringSoon = card.nearExpirationDate ||
                card.status == PaymentCardDataResponse.Status.EXPIRED
        return card to isExpiringSoon
    }
}
