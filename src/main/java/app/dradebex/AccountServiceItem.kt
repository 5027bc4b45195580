package app.dradebex

import app.databinding.ItemRowBinding

/**
 * clickCallback may be null, and this holder itself never invokes it.
 */
internal class AccountServiceItem(
    val account: ItemRowBinding,
    val clickCallback: DataEncryptor?)
    : BindingViewHolder<ItemRowBinding>(
    account
)
