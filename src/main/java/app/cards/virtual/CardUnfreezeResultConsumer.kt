/*
 * Consumes the result of an unfreeze request, which is either an ApiError or updated card data. On
 * success it records analytics properties, a count and a success event. It then replaces the
 * current card item with a masked item built from the response, keeping the original provisioning
 * token status. On failure it logs an error event, keeps the card shown as blocked, lets
 * unblocking depend on whether the card is destroyable, and posts the error as a
 * CommonNetworkException.
 */
package app.cards.virtual

import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeVirtualCardUnfrozen
import analytics.events.LastTimeVirtualCardUnfrozen
import analyticsresults.CardUnfreezeResultEvent
import cardlist.toMaskedCardListItem
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.mpsdk.api.io.exception.CommonNetworkException
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData
import app.either2.Either
import errors.ApiError
import app.mapping.toCommonNetworkException

internal class CardUnfreezeResultConsumer(
    val viewModel: VirtualCardViewModel,
    val cardItem: ExistingVirtualCardListItemData
) : ij0.e_2<Either<ApiError<*>, PaymentCardDataResponse>> {
    override fun accept(result: Either<ApiError<*>, PaymentCardDataResponse>) {
        (result as? Either.Right<PaymentCardDataResponse>)?.also { right ->
            val response = right.value
            AnalyticsLogger.logProperty(
                FirstTimeVirtualCardUnfrozen(),
                true
            )
            AnalyticsLogger.logProperty(
                LastTimeVirtualCardUnfrozen(),
                false
            )
            AnalyticsLogger.logValue("Virtual Card Unfrozen Count", 1.0)
            AnalyticsLogger.logEvent(CardUnfreezeResultEvent("success"))
            // If there is no current card, the safe calls drop the new item silently.
            viewModel.currentCard?.cardLiveData?.value =
                response.toMaskedCardListItem(cardItem.provisioningTokenStatus)
        }
        (result as? Either.Left<ApiError<*>>)?.let { left ->
            val apiError = left.value
            AnalyticsLogger.logEvent(
                CardUnfreezeResultEvent("error")
            )
            viewModel.isBlocked.value = true
            // Unblocking is offered only when the card item reports that it is destroyable.
            viewModel.canUnblock.value = cardItem.isDestroyable
            val error: CommonNetworkException = apiError.toCommonNetworkException()
            viewModel.errorEvent.value = error
        }
    }
}
