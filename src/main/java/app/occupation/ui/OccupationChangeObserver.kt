/*
 * Turns each emitted pair of occupation list and selected occupation into adapter state. It stores
 * an OccupationListState, rebuilds both id maps from the hash of each occupationType, and replaces
 * the list. It then redraws all rows and reselects the selected occupation in the tracker.
 */
package app.occupation.ui

import androidx.lifecycle.Observer

import com.galnobex.occupation.domain.UserOccupation

import logging.AppLogger

class OccupationChangeObserver(private val adapter: OccupationAdapter) : Observer<Pair<List<UserOccupation>, UserOccupation?>> {
  override fun onChanged(it: Pair<List<UserOccupation>, UserOccupation?>) {
    val selectionState = OccupationListState(it.first, it.second)
    adapter.selectionState = selectionState
    val idsByOccupation = mutableMapOf<UserOccupation, Long?>()
    val occupationsById = mutableMapOf<Long, UserOccupation?>()
    selectionState.listData.forEach { occ ->
      val stableId = occ.occupationType.hashCode().toLong()
      idsByOccupation[occ] = stableId
      occupationsById[stableId] = occ
    }
    adapter.idsByOccupation = idsByOccupation
    adapter.occupationsById = occupationsById
    adapter.occupations = selectionState.listData
    with(adapter) {
      notifyDataSetChanged()
      adapter.selectionState?.selectedOccupation
        ?.let { adapter.idsByOccupation[it] }
        ?.let { adapter.selectionTracker?.select(it) }
      AppLogger.getInstance().d("ThreadId: ${Thread.currentThread().id}")
    }
  }
}
