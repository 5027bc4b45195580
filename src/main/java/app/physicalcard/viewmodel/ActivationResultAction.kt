/*
 * Writes the activated item into the card state's live data.
 */
package app.physicalcard.viewmodel

import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import virtualcard.CardState2

/** Shows the activated card in place of the inactive one. */
class ActivationResultAction(private val state: CardState2<out ExistingPhysicalCardListItemData>) :
    (ExistingPhysicalCardListItemData) -> Unit {
    /**
     * An out-projected state cannot take a write, so it is cast; the cast goes unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: ExistingPhysicalCardListItemData) {
        (state as CardState2<ExistingPhysicalCardListItemData>).cardLiveData.value = item
    }
}
