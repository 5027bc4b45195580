/*
 * Starts a lost-or-stolen report for the current card. It first logs an initiation count,
 * first-time and last-time timestamps and an event, then asks the card store to report the card's
 * token. The response goes through ResultFlatMapper, side effects are attached, and the result
 * reaches DestroyCardResultConsumer together with the card item. The subscription is registered
 * for disposal when the view model is cleared.
 */
package app.physicalcard.viewmodel

import actions.ViewModelAction
import analytics.events.AnalyticsLogger
import analytics.events.PhysicalCardReportLostOrStolenInitiatedEvent
import app.reactive2.toBoundedSingle
import com.galnobex.payment_cards.ui.cards_list.item.CardToken
import rxadapters.FunctionConsumer

class ReportLostOrStolenAction(private val viewModel: PhysicalCardPinViewModel) : Function0<Unit> {
    override fun invoke() {
        AnalyticsLogger.logValue("Physical Card Reported Lost or Stolen Initiated Count", 1.0)
        AnalyticsLogger.logTimestamped("First Time Physical Card Reported Lost or Stolen Initiated", true)
        AnalyticsLogger.logTimestamped("Last Time Physical Card Reported Lost or Stolen Initiated", false)
        AnalyticsLogger.logEvent(PhysicalCardReportLostOrStolenInitiatedEvent())

        val cardItem = viewModel.cardItem?.cardLiveData?.value
        if (cardItem != null) {
            // Only a CardToken.Token can be reported; any other token kind, or a missing item,
            // ends the action after the analytics are already logged.
            val token = cardItem.cardToken as? CardToken.Token
            if (token != null) {
                val cardToken = token.value
                val request = viewModel.cardStore.reportLostOrStolen(cardToken).toBoundedSingle()
                // Map the response, then handle subscription and termination on the main thread
                val mapper = ResultFlatMapper(viewModel)
                val mapped = sj0.h_2(request, ij0.f_2(mapper::invoke)).f(fj0.a_2.a())
                val subscribed = sj0.f_2(mapped, FunctionConsumer(OnDestroyStartedAction(viewModel), 6))
                val single = sj0.d(subscribed, ViewModelAction(viewModel, 23)).f(fj0.a_2.a())
                val observer = mj0.f_2(DestroyCardResultConsumer(viewModel, cardItem), kj0.a_2.e)
                single.a(observer)
                // Ties the subscription's lifetime to the view model, so it is disposed when the
                // view model is cleared.
                viewModel.disposeInOnCleared(observer as gj0.b_2)
            }
        }
    }
}
