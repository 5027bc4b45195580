/*
 * Puts one "card_type" entry on a TrackedState with cardType.name as its value;
 * CardTypeMixpanelLog passes it as its block.
 */
package app.analytics.events2

import app.tracking.TrackedState
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class CardTypeEventLog(
    val cardType: PaymentCardDataResponse.CardType
) : (TrackedState) -> Unit {
    override fun invoke(data: TrackedState) {
        data.putEntry(data.newEntry("card_type", cardType.name))
    }
}
