/*
 * Holds an empty-state template tile and, when its divider view is tapped, passes the item the
 * adapter last bound to the callback.
 */
package app.priderel.list

import app.databinding.ImageViewBinding

class EmptyStateViewHolder(
    internal val binding: ImageViewBinding,
    val onItemClick: (LoyaltyCardListItem.EmptyStateItem) -> Unit,
) : BindingViewHolder<ImageViewBinding>(binding) {
    init {
        binding.divider.setOnClickListener {
            boundItem?.let { item -> onItemClick(item) }
        }
    }

    internal var boundItem: LoyaltyCardListItem.EmptyStateItem? = null
}
