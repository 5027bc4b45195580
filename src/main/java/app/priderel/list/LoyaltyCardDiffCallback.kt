/*
 * Tells ListAdapter's background differ which rows are the same entry and whether a matched row's
 * content changed.
 */
package app.priderel.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback for [LoyaltyCardListAdapter].
 *
 * Card and empty-state items are matched by id; all other items by equality.
 */
object LoyaltyCardDiffCallback : DiffUtil.ItemCallback<LoyaltyCardListItem>() {
    /**
     * CardItem and EmptyStateItem are data classes, so this compares the wrapped card or template
     * with equals. If this returns false for a matching id, the row is rebound rather than
     * replaced.
     */
    override fun areContentsTheSame(
        oldItem: LoyaltyCardListItem,
        newItem: LoyaltyCardListItem,
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: LoyaltyCardListItem,
        newItem: LoyaltyCardListItem,
    ): Boolean {
        return when {
            oldItem is LoyaltyCardListItem.CardItem && newItem is LoyaltyCardListItem.CardItem ->
                oldItem.loyaltyCard.id == newItem.loyaltyCard.id
            // Mixed subclasses fall to else and compare unequal; HeaderItem and LoadingItem, being
            // objects, each match only themselves.
            oldItem is LoyaltyCardListItem.EmptyStateItem && newItem is LoyaltyCardListItem.EmptyStateItem ->
                oldItem.template.id == newItem.template.id
            else -> oldItem == newItem
        }
    }
}
