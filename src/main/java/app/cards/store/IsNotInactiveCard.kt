/*
 * Predicate that accepts a card whose status is anything other than INACTIVE;
 * ClearPhysicalCardTokens uses it as its second filter.
 */
package app.cards.store

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse.Status

internal object IsNotInactiveCard : (PaymentCardDataResponse) -> Boolean {

    override fun invoke(response: PaymentCardDataResponse): Boolean {
        val status = response.status
        return status != Status.INACTIVE
    }
}
