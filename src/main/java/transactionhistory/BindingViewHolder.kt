/*
 * Base holder for data-binding rows that keeps the binding and gives it the caller's lifecycle
 * owner.
 */
package transactionhistory

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<out BindingT: ViewDataBinding>(
  val binding: BindingT,
  lifecycleOwner: LifecycleOwner,
): RecyclerView.ViewHolder(binding.root) {
  
  /**
   * Set at construction, so a subclass's binding has its owner before its first bind and LiveData
   * in its layout can update.
   */
  init {
    binding.lifecycleOwner = lifecycleOwner
  }
}
