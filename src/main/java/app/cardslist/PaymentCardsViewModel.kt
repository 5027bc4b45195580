/*
 * Declares what a payment cards screen's view model must expose: error events paired with a flag,
 * loading, action and visible-card state holders, a cards flow, two other view models it works
 * with, and four operations on the list.
 */
package app.cardslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.l0_2
import androidx.lifecycle.n0_2
import virtualcard.CardData
import virtualcard.CardState2 as CardState
import app.cards.virtual.CardManagementViewModel
import app.physicalcard.viewmodel.PhysicalCardsListViewModel
import app.screen.BaseViewModel

abstract class PaymentCardsViewModel : BaseViewModel() {

    abstract val errorEvents: LiveData<Pair<Throwable, Boolean>>

    abstract val loadingState: n0_2<*>

    abstract val cardsRepository: PhysicalCardsListViewModel

    abstract val cardsFlow: l0_2<*>

    abstract val cardsStore: CardManagementViewModel

    abstract val actionState: n0_2<*>

    abstract val visibleCards: n0_2<*>


    abstract fun updateCard(position: Int, card: CardState<CardData>)

    abstract fun refreshCards()

    abstract fun setCardEnabled(position: Int, enabled: Boolean)

    abstract fun clearErrors()

}
