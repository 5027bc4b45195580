package app.priderel.list

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Shared base for DataBinding-based RecyclerView view holders.
 *
 * Subclasses own typed bindings.
 */
abstract class BindingViewHolder<BindingT : ViewDataBinding>(
    binding: BindingT,
) : RecyclerView.ViewHolder(binding.root)
