/*
 * Base row holder that keeps the binding, cast to T without a check, and gives it the lifecycle
 * owner (possibly null) for LiveData in the layout.
 */
package app.vignettes.history

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

open abstract class BindingViewHolder<T : ViewDataBinding>(viewBinding: ViewDataBinding, lifecycleOwner: LifecycleOwner?) : RecyclerView.ViewHolder(viewBinding.root) {

    val binding: T

    init {
        this.binding = viewBinding as T
        viewBinding.setLifecycleOwner(lifecycleOwner)
    }
}
