/*
 * Maps any card to Unit, dropping its data.
 */
package payments.cards.digital

import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

object ToUnitMapper : (PaymentCardDataResponse) -> Unit {
    override fun invoke(card: PaymentCardDataResponse) = Unit
}
