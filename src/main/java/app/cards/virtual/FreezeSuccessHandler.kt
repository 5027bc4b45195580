/*
 * Freeze success callback. It records the first-time and last-time frozen properties, adds 1.0 to
 * the frozen count and logs a success result. It then replaces the current card's data with the
 * masked item built from the response, keeping the passed item's provisioning token status.
 * Finally it hides the destroy action. With a null currentCard, only the card update is skipped.
 */
package app.cards.virtual

import analytics.cards.CardResultEvent
import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeVirtualCardFrozen
import analytics.events.LastTimeVirtualCardFrozen
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import cardlist.toMaskedCardListItem

internal fun VirtualCardViewModel.FreezeSuccessHandler(item: ExistingVirtualCardListItemData): (PaymentCardDataResponse) -> Unit =
    {
        AnalyticsLogger.logProperty(FirstTimeVirtualCardFrozen(), true)
        AnalyticsLogger.logProperty(LastTimeVirtualCardFrozen(), false)
        AnalyticsLogger.logValue("Virtual Card Frozen Count", 1.0)
        AnalyticsLogger.logEvent(CardResultEvent("success"))
        currentCard?.cardLiveData?.value = it.toMaskedCardListItem(item.provisioningTokenStatus)
        isDestroyVisible.value = false
    }
