/*
 * Base RecyclerView holder that keeps a data binding, uses its root as the item view and attaches
 * a lifecycle owner to that binding.
 */
package app.pellelio.observers

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<BindingT : ViewDataBinding?> (val binding: BindingT? , lifecycleOwner: LifecycleOwner?) :
    RecyclerView.ViewHolder(
        binding!!.getRoot()
    ) {

    init {
        binding!!.setLifecycleOwner(lifecycleOwner)
    }
}
