/*
 * Adds card-type analytics to an EventLog by passing one cardType to CardTypeMixpanelLog through
 * buildFromLogName and to CardTypeMoEngageLog through createFromState, so both entries carry the
 * same value.
 */
package app.analytics.events2

import analytics4.EventLog
import app.form.field.createFromState
import app.tracking.buildFromLogName
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class CardTypeAnalyticsLog(
    val cardType: PaymentCardDataResponse.CardType
) : (EventLog) -> Unit {
    override fun invoke(data: EventLog) {
        data.entries += data.buildFromLogName(CardTypeMixpanelLog(cardType))
        data.entries += data.createFromState(CardTypeMoEngageLog(cardType))
    }
}
