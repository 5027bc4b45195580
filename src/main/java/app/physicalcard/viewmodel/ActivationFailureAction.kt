package app.physicalcard.viewmodel

import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import virtualcard.CardState2

/** Ends loading and passes the error to the screen; the card stays inactive. */
class ActivationFailureAction(
    private val state: CardState2<out ExistingPhysicalCardListItemData>,
    private val viewModel: PhysicalCardViewModel,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.loadingState.value = false
        state.isLoading.value = false
        viewModel.errorEvent.value = error
    }
}
