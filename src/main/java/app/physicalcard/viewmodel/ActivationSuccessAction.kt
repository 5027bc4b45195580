package app.physicalcard.viewmodel

import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import virtualcard.CardState2

/** Ends loading and tells the screen the card is active; the selection is cleared. */
class ActivationSuccessAction(
    private val state: CardState2<out ExistingPhysicalCardListItemData>,
    private val viewModel: PhysicalCardViewModel,
) : (ExistingPhysicalCardListItemData) -> Unit {
    override fun invoke(item: ExistingPhysicalCardListItemData) {
        viewModel.loadingState.value = false
        state.isLoading.value = false
        viewModel.selectedInactiveItem = null
        viewModel.activatedEvent.value = Unit
    }
}
