/*
 * Picks the first card of the list, keeping the list's own order.
 */
package payments.cards.digital

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object FirstCardMapper : (List<PaymentCardDataResponse>) -> PaymentCardDataResponse {
    override fun invoke(list: List<PaymentCardDataResponse>): PaymentCardDataResponse {
        // first() throws NoSuchElementException on an empty list.
        return list.first()
    }
}
