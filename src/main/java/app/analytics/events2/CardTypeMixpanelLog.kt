/*
 * Calls eventLog on the StateTracker with CardTypeEventLog as the block, then adds the returned
 * request to the tracker's items list.
 */
package app.analytics.events2

import app.tracking.StateTracker
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse

class CardTypeMixpanelLog(
    val cardType: PaymentCardDataResponse.CardType
) : (StateTracker) -> Unit {
    override fun invoke(data: StateTracker) {
        val request = data.eventLog(block = CardTypeEventLog(cardType))
        data.items.add(request)
    }
}
