/*
 * View holder that shows the dashboard view model's current UI state in the loading layout. While
 * that state is an ApprovedViewModel, it forwards the state's dialog and navigation events to the
 * supplied observers. Every subscription is tied to the given lifecycle owner.
 */
package app.credits.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import credit.limit.dashboard.ApprovedViewModel
import credit.limit.dashboard.CreditLimitDashboardViewModel
import app.databinding.ContentLoadingBinding3 as ContentLoadingBinding
import dialogs.DialogValues
import credit.state.DaldaLix

class ContainerStateViewHolder(
  lifecycleOwner: LifecycleOwner,
  binding: ContentLoadingBinding,
  val containerViewModel: CreditLimitDashboardViewModel,
  val dialogValuesObserver: Observer<DialogValues>,
  val daldaLixValuesObserver: Observer<in DaldaLix>,
) : BaseBindingViewHolder<ContentLoadingBinding>(binding) {
  /**
   * Remembers the previously delivered state so its event sources can be detached once the state
   * is no longer an ApprovedViewModel.
   */
  private var lastState: Any? = null

  init {
    containerViewModel.uiState.observe(lifecycleOwner, Observer { newState ->
      val previous = lastState
      when (newState) {
        is ApprovedViewModel -> {
          newState.dialogEventSource.observe(lifecycleOwner, dialogValuesObserver)
          newState.navigationEventSource.observe(lifecycleOwner, daldaLixValuesObserver)
        }
        else -> {
          if (previous is ApprovedViewModel) {
            previous.dialogEventSource.removeObserver(dialogValuesObserver)
            previous.navigationEventSource.removeObserver(daldaLixValuesObserver)
          }
        }
      }
      // Updated before binding so the next emission compares against this state.
      lastState = newState
      binding.setModel(newState)
    })
  }
}
