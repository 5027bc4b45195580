/*
 * Shows the full card credentials once the details request succeeds. It makes the destroy option
 * visible and switches the toggle text to hide the card number. It then rebuilds the current item
 * with the response's number, CVC and expiry, keeping the masked number, card and token status
 * from the old item.
 */
package app.cards.virtual

import analytics.events.AnalyticsLogger
import analytics.events.FirstTimeShowVirtualCardCredentialsFinishedEvent
import analytics.events.LastTimeShowVirtualCardCredentialsFinished
import analyticsresults.CardDetailsResultEvent
import android.melon.com.database.core.CoreUtils
import com.galnobex.R
import com.galnobex.payment_cards.data.network.contract.PaymentCardDetailsResponse
import com.galnobex.payment_cards.ui.cards_list.item.ExistingVirtualCardListItemData

internal class ShowCardDetailsHandler(
    private val viewModel: VirtualCardViewModel
) : (PaymentCardDetailsResponse) -> Unit {

    override fun invoke(response: PaymentCardDetailsResponse) {
        viewModel.isDestroyVisible.value = true
        viewModel.cardNumberText.value = viewModel.getValue(R.string.hide_card_number)
        // Without a current item, nothing is rebuilt and no success analytics are logged, although
        // the destroy flag and the button text have already been set.
        viewModel.currentCard?.cardLiveData?.value?.let { item: ExistingVirtualCardListItemData ->
            viewModel.currentCard?.cardLiveData?.value = ExistingVirtualCardListItemData(
                item.maskedNumber,
                response.number,
                response.cvc2,
                CoreUtils.concatTriple(
                    response.month,
                    "/",
                    response.year
                ),
                item.card,
                item.provisioningTokenStatus
            )
            AnalyticsLogger.logProperty(
                FirstTimeShowVirtualCardCredentialsFinishedEvent(),
                true
            )
            AnalyticsLogger.logProperty(
                LastTimeShowVirtualCardCredentialsFinished(),
                false
            )
            AnalyticsLogger.logValue("Show Virtual Card Credentials Finished Count", 1.0)
            AnalyticsLogger.logEvent(CardDetailsResultEvent("success"))
        }
    }
}
