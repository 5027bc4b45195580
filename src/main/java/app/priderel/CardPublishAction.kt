/*
 * Publishes a fixed card to the view model's cardData when it is invoked as a callback.
 */
package app.priderel

import com.galnobex.loyalty_cards.domain.model.LoyaltyCard

class CardPublishAction(
    private val viewModel: EditLoyaltyCardViewModel,
    private val card: LoyaltyCard
) : Function0<Unit> {

    override fun invoke() {
        viewModel.cardData.value = card
    }
}
