/*
 * Base holder that keeps a binding typed as T and uses its root as the item view. The cast is
 * unchecked, so a wrong binding type fails only where binding is used as T.
 */
package velrenix.providers

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ViewBindingHolder<T : ViewDataBinding> : RecyclerView.ViewHolder {

    val binding: T

    constructor(binding: ViewDataBinding) : super(binding.root) {
        @Suppress("UNCHECKED_CAST")
        this.binding = binding as T
    }
}
