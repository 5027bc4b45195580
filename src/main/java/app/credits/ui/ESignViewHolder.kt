/*
 * Binds the pending-credit view model to an action button layout under the given lifecycle owner
 * and relays the view model's pending events to the supplied observer.
 */
package app.credits.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import credit.ui.PendingCreditViewModel
import app.databinding.ActionButtonBinding

class ESignViewHolder(
  lifecycleOwner: LifecycleOwner,
  binding: ActionButtonBinding,
  val viewModel: PendingCreditViewModel,
  eSignClickedObserver: Observer<String>,
) : BaseBindingViewHolder<ActionButtonBinding>(binding) {

  init {
    binding.lifecycleOwner = lifecycleOwner
    binding.setViewModel(viewModel)
    viewModel.pendingEvents.observe(lifecycleOwner, eSignClickedObserver)
  }
}
