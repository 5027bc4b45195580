package app.cards.virtual

import cardlist.toMaskedCardListItem
import app.coroutines.resolveDispatcher
import app.either2.Either
import app.support2.LottieAndCacheHelper
import app.text.normalizeCardNumber
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayCardStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs after a virtual card is created. It looks up the card's GPay status from the normalized
 * number and card type, then publishes the card as a masked list item on the view model's card
 * LiveData.
 */
class OnVirtualCardCreated(
    private val response: PaymentCardDataResponse,
    private val viewModel: EmptyVirtualCardViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no masked number there is nothing to look up, so no card is published.
        val maskedNumber = response.maskedNumber ?: return
        val cardNumber = maskedNumber.normalizeCardNumber()
        val cardType = with(LottieAndCacheHelper) { response.paymentProcessor.toCardType() }
        val either = viewModel.virtualCardCreator.getCardStatus(cardNumber, cardType)
        // A null result also publishes nothing.
        either?.let {
            withContext(resolveDispatcher(viewModel.ioDispatcher)) {
                // A Left result shows as Unavailable instead of dropping the card.
                val gpayCardStatus = when (it) {
                    is Either.Left -> GPayCardStatus.Unavailable
                    is Either.Right -> it.value
                }
                viewModel.viewState?.cardLiveData?.value = response.toMaskedCardListItem(gpayCardStatus)
            }
        }
    }
}
