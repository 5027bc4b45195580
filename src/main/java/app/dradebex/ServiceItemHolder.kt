package app.dradebex

import databinding.EmptyBinding

/**
 * Binds an empty layout and carries no data of its own.
 */
internal class ServiceItemHolder(binding: EmptyBinding) : BindingViewHolder<EmptyBinding>(binding)
