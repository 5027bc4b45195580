/*
 * Handles loaded card details by rebuilding the current card's list item as an Active item and
 * pushing it to the view model's card live data. It then emits that item paired with the
 * response's PIN and logs a successful PIN-show event. Nothing happens unless the view model has a
 * card item, a card live data and a current value in it.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger
import analytics.events.ShowPhysicalCardPinFinished
import app.util.holder.ValueHolder
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData

class ActivatedCardHandler(private val viewModel: PhysicalCardPinViewModel) : Function1<Any?, Unit> {

    override fun invoke(cardDetails: Any?) {
        // The argument arrives untyped; the cast throws for null or any other type.
        val details = cardDetails as PaymentCardDetailsResponse
        val cardItem = viewModel.cardItem
        if (cardItem != null) {
            val cardLiveData = cardItem.cardLiveData
            if (cardLiveData != null) {
                val listItemData = cardLiveData.value
                if (listItemData != null) {
                    ExistingPhysicalCardListItemData.Active(
                        listItemData.card,
                        listItemData.card.maskedNumber,
                        null,
                        null,
                        listItemData.provisioningTokenStatus
                    ).also {
                        viewModel.cardItem?.cardLiveData?.m(it)
                        // The ValueHolder bundles the new item with the PIN, so both reach
                        // cardDataEvent in a single emission.
                        viewModel.cardDataEvent.m(ValueHolder(Pair(it, details.pin)))
                        AnalyticsLogger.logEvent(ShowPhysicalCardPinFinished("Success"))
                    }
                }
            }
        }
    }
}
