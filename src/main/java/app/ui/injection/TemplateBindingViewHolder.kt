package app.ui.injection

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/** A list row bound to a data-binding layout whose LiveData follow [lifecycleOwner]. */
abstract class TemplateBindingViewHolder<B : ViewDataBinding>(
    val binding: B,
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.lifecycleOwner = lifecycleOwner
    }
}
