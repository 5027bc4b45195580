/*
 * Posts false to the owner's loadingState first, then posts true to the given card item's
 * isLoading.
 */
package app.physicalcard.viewmodel

import virtualcard.CardState2 as CardState
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData

class ToggleLoadingAction(
    private val owner: PhysicalCardViewModel,
    private val cardItem: CardState<out ExistingPhysicalCardListItemData>
) : Function0<Unit> {
    override fun invoke() {
        owner.loadingState.postValue(false)
        cardItem.isLoading.postValue(true)
    }
}
