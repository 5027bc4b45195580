/*
 * Starts destroying the current card, but only when both the item and its token value are present;
 * otherwise it does nothing. The repository's destroyCard request is wrapped with
 * OnCardLoadedHandler and with VirtualCardAction(viewModel, 1). It is then subscribed with
 * DestroyCardConsumer for the item.
 */
package app.cards.virtual

import com.galnobex.payment_cards.ui.cards_list.item.CardToken
import rxadapters.FunctionConsumer

internal class DestroyCardAction(
    val viewModel: VirtualCardViewModel
) : () -> Unit {
    override fun invoke() {
        val item = viewModel.currentCard?.cardLiveData?.value
        val cardId = item?.cardToken?.value

        if (item != null && cardId != null) {
            val destroyRequest = viewModel.cardActions.paymentCardsRepository
                .destroyCard(cardId)
                .f(fj0.a_2.a())
            val subscribeHandler = OnCardLoadedHandler(viewModel)
            val subscribeConsumer = FunctionConsumer(subscribeHandler, 6)
            val withSubscribeHandler = sj0.f_2(destroyRequest, subscribeConsumer)
            val finallyAction = VirtualCardAction(viewModel, 1)
            val request = sj0.d(withSubscribeHandler, finallyAction).f(fj0.a_2.a())
            val resultConsumer = viewModel.DestroyCardConsumer<Any>(item)
            val errorConsumer = kj0.a_2.e
            val observer = mj0.f_2(resultConsumer, errorConsumer)
            request.a(observer as dj0.v_2<Any>)
            // Registering the observer here ties the request's lifetime to the view model's
            // clearing.
            viewModel.disposeInOnCleared(observer as gj0.b_2)
        }
    }
}
