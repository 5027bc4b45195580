/*
 * A closed set of rows for the list adapter: two data classes that carry a saved card or a
 * template, and two single-instance objects for the header and loading rows.
 */
package app.priderel.list

import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate

/**
 * Items shown by [LoyaltyCardListAdapter].
 */
sealed class LoyaltyCardListItem {
    data class CardItem(
        val loyaltyCard: LoyaltyCard,
    ) : LoyaltyCardListItem()

    data class EmptyStateItem(
        val template: LoyaltyCardTemplate,
    ) : LoyaltyCardListItem()

    object HeaderItem : LoyaltyCardListItem()

    object LoadingItem : LoyaltyCardListItem()
}
