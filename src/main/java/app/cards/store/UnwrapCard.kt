/*
 * Returns the wrapped card. An empty wrapper throws NullPointerException, so filter with IsPresent
 * first.
 */
package app.cards.store

import app.reactive2.NullableWrapper
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

internal object UnwrapCard : (NullableWrapper<PaymentCardDataResponse?>) -> PaymentCardDataResponse {
    override fun invoke(it: NullableWrapper<PaymentCardDataResponse?>) = it.value!!
}
