/*
 * Copies the tracker's selection into the view model whenever it changes. The first selected key
 * is looked up in occupationsById, so an empty selection or an unknown key sets null. Binding id 4
 * is notified afterwards.
 */
package app.occupation.ui

import androidx.recyclerview.selection.SelectionTracker

class OccupationSelectionObserver(
  private val viewModel: OccupationViewModel,
  private val adapter: OccupationAdapter
) : SelectionTracker.SelectionObserver<Long>() {
  override fun onSelectionChanged() {
    val occupation = adapter.selectionTracker
      ?.selection
      ?.firstOrNull()
      ?.let { adapter.occupationsById[it] }
    viewModel.selectedOccupation = occupation
    viewModel.notifyPropertyChanged(4)
    if (!viewModel.isOccupationSet) {
      viewModel.isOccupationSet = true
    }
  }
}
