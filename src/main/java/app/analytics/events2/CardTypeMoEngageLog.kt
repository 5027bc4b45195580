/*
 * Calls eventLog on the FormField with CardTypeMoEngageEventLog as the block, then adds the result
 * to the field's events list.
 */
package app.analytics.events2

import app.form.field.FormField
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class CardTypeMoEngageLog(
    val cardType: PaymentCardDataResponse.CardType
) : (FormField) -> Unit {
    override fun invoke(data: FormField) {
        val request = data.eventLog(block = CardTypeMoEngageEventLog(cardType))
        data.events.add(request)
    }
}
