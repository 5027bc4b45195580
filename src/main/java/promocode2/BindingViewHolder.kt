/*
 * Row base class that keeps the generated binding and uses its root view.
 */
package promocode2

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<out BindingT : ViewDataBinding>(
        val binding: BindingT
) : RecyclerView.ViewHolder(binding.root)
