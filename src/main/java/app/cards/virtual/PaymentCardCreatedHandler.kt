/*
 * Handles a newly created payment card. It logs a success event and replaces the empty-card
 * state's item with a masked item whose Google Pay status is Unavailable. It then posts a success
 * message and launches OnVirtualCardCreated in the view model scope.
 */
package app.cards.virtual

import analytics.events.AnalyticsLogger
import analyticsresults.VirtualCardResultEvent
import androidx.lifecycle.viewModelScope
import cardlist.toMaskedCardListItem
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import kotlinx.coroutines.launch
import app.resource.Status2

internal class PaymentCardCreatedHandler(
    private val viewModel: EmptyVirtualCardViewModel
) : (PaymentCardDataResponse) -> Unit {

    override fun invoke(response: PaymentCardDataResponse) {
        AnalyticsLogger.logEvent(
            VirtualCardResultEvent("success")
        )
        // If viewState is null, the item update is skipped, but the message and the launched
        // follow-up still run.
        viewModel.viewState?.cardLiveData?.value =
            response.toMaskedCardListItem(GPayCardStatus.Unavailable)
        viewModel.messageEvents.value = Status2.SUCCESS
        viewModel.viewModelScope.launch(block = OnVirtualCardCreated(response, viewModel))
    }
}
