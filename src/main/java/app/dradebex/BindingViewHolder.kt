/*
 * Row holder that keeps its data binding; the binding's root becomes the item view.
 */
package app.dradebex

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

sealed class BindingViewHolder<BindingT : ViewDataBinding>(
    val binding: BindingT
) : RecyclerView.ViewHolder(binding.root)
