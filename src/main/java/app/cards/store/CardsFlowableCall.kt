package app.cards.store

import com.galnobex.payment_cards.data.network.contract.CardsListResponse
import kotlinx.coroutines.Deferred

/** Requests the card list; DataSource runs it for the repository's shared list stream. */
internal class CardsFlowableCall(
    private val repository: PaymentCardsRepository
) : () -> Deferred<CardsListResponse> {
    override fun invoke(): Deferred<CardsListResponse> = repository.cardService.getCards()
}
