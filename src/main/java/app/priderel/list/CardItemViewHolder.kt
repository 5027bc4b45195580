/*
 * Holds a saved-card tile and, when its icon is tapped, passes the item the adapter last bound to
 * the callback.
 */
package app.priderel.list

import app.databinding.IconLabelBinding

class CardItemViewHolder(
    internal val binding: IconLabelBinding,
    val onItemClick: (LoyaltyCardListItem.CardItem) -> Unit,
) : BindingViewHolder<IconLabelBinding>(binding) {
    init {
        binding.icon.setOnClickListener {
            boundItem?.let { item -> onItemClick(item) }
        }
    }

    internal var boundItem: LoyaltyCardListItem.CardItem? = null
}
