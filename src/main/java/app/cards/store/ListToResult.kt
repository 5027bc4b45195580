/*
 * Wraps any card list, empty or not, as a SUCCESS Resource with no error, for the cached branch of
 * getCardsList.
 */
package app.cards.store

import app.resource.Resource
import app.resource.Status2
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object ListToResult:
    (List<PaymentCardDataResponse>) -> Resource<List<PaymentCardDataResponse>> {
    override fun invoke(list: List<PaymentCardDataResponse>): Resource<List<PaymentCardDataResponse>> {
        return Resource(Status2.SUCCESS, list, null)
    }
}
