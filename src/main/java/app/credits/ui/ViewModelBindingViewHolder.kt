/*
 * Binds a rejected-credit view model to a two-text layout once, at construction time, through the
 * binding's viewModel property.
 */
package app.credits.ui

import androidx.lifecycle.LifecycleOwner
import credit.ui.RejectedCreditViewModel
import app.databinding.TwoTextBinding3 as TwoTextBinding

class ViewModelBindingViewHolder(
  lifecycleOwner: LifecycleOwner,
  binding: TwoTextBinding,
  val viewModel: RejectedCreditViewModel,
) : BaseBindingViewHolder<TwoTextBinding>(binding) {

  init {
    binding.viewModel = viewModel
  }
}
