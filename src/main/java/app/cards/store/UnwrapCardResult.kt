/*
 * Same unwrap as UnwrapCard but public: throws NullPointerException when the wrapper holds null.
 */
package app.cards.store

import app.reactive2.NullableWrapper
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object UnwrapCardResult : (NullableWrapper<PaymentCardDataResponse?>) -> PaymentCardDataResponse {
    override fun invoke(it: NullableWrapper<PaymentCardDataResponse?>) = it.value!!
}
