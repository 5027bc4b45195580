/*
 * Logs an activation analytics event with the status text of a Resource result, then clears the
 * card item's loading flag and sets the view model's loadingState to true.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger
import analytics.events.PhysicalCardActivatedEvent
import analytics.events.ResultStatusMapper

import app.resource.Resource

import virtualcard.CardState2

import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData

internal class PinResultHandler(
    private val cardItem: CardState2<out ExistingPhysicalCardListItemData>,
    private val viewModel: PhysicalCardViewModel
) : (Any?) -> Unit {
    override fun invoke(resource: Any?) {
        // The argument must be a Resource; any other value throws ClassCastException before either
        // flag changes.
        AnalyticsLogger.logEvent(
            PhysicalCardActivatedEvent(
                ResultStatusMapper.toStatusText(
                    resource as Resource<*>
                )
            )
        )
        cardItem.isLoading.value = false
        viewModel.loadingState.value = true
    }
}
