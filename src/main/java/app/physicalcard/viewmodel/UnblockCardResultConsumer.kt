/*
 * Consumes the Either result of an unblock-card request. On Right it hides the blocked indicator,
 * rebuilds the card item from the returned card, and logs success analytics. On Left it marks the
 * card blocked and logs an error event. It then either shows an outstanding-fees dialog with a
 * top-up action or forwards the error to the view model's errors as a common network exception.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger
import analytics.events.PhysicalCardUnblockedEvent
import app.either2.Either
import app.mapping.toCommonNetworkException
import cardlist.toExistingCardListItem
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.network.contract.UnblockCardError
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import errors.ApiError
import errors.ConsumableResult
import errors.DomainApiError
import norvatra.DaldaLixValues
import norvatra.NoOpAction
import money2.formatDefault

class UnblockCardResultConsumer<T>(
    private val viewModel: PhysicalCardPinViewModel, 
    private val cardItem: ExistingPhysicalCardListItemData
) : ij0.e_2<T> {

    override fun accept(response: T) {
        // The type parameter gives no guarantee, so the response is cast to Either; anything else
        // throws here.
        val result = response as Either<*, *>
        if (result is Either.Right) {
            val card = result.value as PaymentCardDataResponse
            viewModel.isBlockedVisible.m(false)
            // Null is passed for card details, so the item is built from the card response and the
            // original item's token status.
            viewModel.cardItem?.cardLiveData?.m(card.toExistingCardListItem(null, cardItem.provisioningTokenStatus))
            AnalyticsLogger.logEvent(PhysicalCardUnblockedEvent("Success"))
            AnalyticsLogger.logValue("Physical Card Unblocked Count", 1.0)
            AnalyticsLogger.logTimestamped("First Time Physical Card Unblocked", true)
            AnalyticsLogger.logTimestamped("Last Time Physical Card Unblocked", false)
        }
        if (result is Either.Left) {
            ConsumableResult<ApiError<*>>()
            val error = result.value as ApiError<*>
            // Both blocked flags are set to true, returning the screen to its blocked state when
            // unblocking fails.
            viewModel.isBlockedVisible.m(true)
            viewModel.isBlocked.m(true)
            AnalyticsLogger.logEvent(PhysicalCardUnblockedEvent("error"))
            // Outstanding fees are shown as a dialog; every other error is forwarded
            val consumed = if (error is DomainApiError<*>) {
                // The domain error's payload is cast to a two-way union, which throws for any
                // other type. The A side counts as not consumed, while the B side holds an
                // UnblockCardError with the fees owed.
                when (val union = error.error as Union.U2<*, *>) {
                    is Union.U2.A -> false
                    is Union.U2.B -> {
                        val title = viewModel.getValue(R.string.unfreeze_card_error_outstanding_fees_title)
                        val message = viewModel.argKey(R.string.unfreeze_card_error_outstanding_fees_message)
                        val outstandingFees = (union.value as UnblockCardError).outstandingFees
                        // The message and the button label are both templates filled with the fee
                        // amount formatted by formatDefault.
                        val text = with(viewModel) { message formatWith formatDefault(outstandingFees) }
                        val buttonText = with(viewModel) {
                            argKey(R.string.button_text_topup_amount) formatWith formatDefault(outstandingFees)
                        }
                        // Tapping the top-up button runs OutstandingFeesTopUpAction against this
                        // view model.
                        val topUpAction = OutstandingFeesTopUpAction(viewModel)
                        val closeText = viewModel.getValue(R.string.close)
                        viewModel.cardEvents.m(
                            DaldaLixValues(
                                title,
                                0,
                                text,
                                0,
                                R.drawable.ic_error_generic,
                                buttonText,
                                0,
                                topUpAction,
                                closeText,
                                0,
                                null,
                                true,
                                false,
                                0,
                                NoOpAction
                            )
                        )
                        // Returning true marks the error as consumed, so it is not also sent to
                        // errors below.
                        true
                    }
                }
            } else {
                false
            }
            // For example, an outstanding-fees error yields consumed = true and only the dialog
            // appears. A non-domain ApiError yields false and is converted and sent to errors.
            val consumable = ConsumableResult.ConsumableNetworkError(error, consumed)
            if (!consumable.consumed) {
                if (consumable.error is ApiError<*>) {
                    viewModel.errors.m(error.toCommonNetworkException())
                }
            }
        }
    }
}
