/*
 * Puts a "card_type" value made by stringValue on a FieldBuilder from cardType.name, matching the
 * key and value of CardTypeEventLog.
 */
package app.analytics.events2

import app.form.field.FieldBuilder
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import app.form.field.stringValue

class CardTypeMoEngageEventLog(
    val cardType: PaymentCardDataResponse.CardType
) : (FieldBuilder) -> Unit {
    override fun invoke(data: FieldBuilder) {
        data.putEntry(data.stringValue("card_type", cardType.name))
    }
}
