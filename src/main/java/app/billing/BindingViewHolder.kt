/*
 * Base view holder that keeps a binding and uses its root as the item view.
 */
package app.billing

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<BindingT : ViewDataBinding>(
    val binding: BindingT
) : RecyclerView.ViewHolder(binding.root)
