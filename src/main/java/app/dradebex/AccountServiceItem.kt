package app.dradebex

import app.databinding.ItemRowBinding

/**
 * Holds the row state the adapter fills on each bind; this holder itself never reads it.
 */
internal class AccountServiceItem(
    val account: ItemRowBinding,
    val state: FeatureServiceItemState)
    : BindingViewHolder<ItemRowBinding>(
    account
)
