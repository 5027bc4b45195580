/*
 * Builds the virtual card placeholder from the first supported virtual card's processor and photo,
 * plus the isWukiUser flag.
 */
package app.cardslist

import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.payment_cards.ui.cards_list.item.EmptyVirtualCardListItemData

internal object ConfigVirtualCardsMapper : Function1<ConfigurationModel, EmptyVirtualCardListItemData> {
    /**
     * supportedVirtualCards must not be empty, since first() throws otherwise.
     */
    override fun invoke(it: ConfigurationModel) = EmptyVirtualCardListItemData(
            cardProcessor = it.supportedVirtualCards.first().paymentProcessor,
            cardPhotoUrl = it.supportedVirtualCards.first().cardPhotoUrl,
            isWukiCard = it.isWukiUser
    )
}
