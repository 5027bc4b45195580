/*
 * Takes the first card of a list; first() throws on an empty list, which is why
 * buildPhysicalCardFlow runs NonEmptyDataCheck before it.
 */
package app.cards.renewal

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object FirstCardOfList : (List<PaymentCardDataResponse>) -> PaymentCardDataResponse {
    override fun invoke(list: List<PaymentCardDataResponse>): PaymentCardDataResponse = list.first()
}
