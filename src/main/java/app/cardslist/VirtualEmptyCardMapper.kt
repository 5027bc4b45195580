/*
 * Pairs a fixed virtual card placeholder with each physical placeholder it is given, and passes a
 * null physical placeholder through unchanged.
 */
package app.cardslist

import com.galnobex.payment_cards.ui.cards_list.item.EmptyPhysicalCardListItemData
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData

internal class VirtualEmptyCardMapper(private val card: EmptyVirtualCardListItemData)
    : (EmptyPhysicalCardListItemData?) -> Pair<EmptyVirtualCardListItemData, EmptyPhysicalCardListItemData?> {

    override fun invoke(emptyPhysicalCard: EmptyPhysicalCardListItemData?) = card to emptyPhysicalCard
}
