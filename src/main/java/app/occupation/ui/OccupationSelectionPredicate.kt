/*
 * Limits the tracker to one selected row and keeps the header out of the selection.
 */
package app.occupation.ui

import androidx.recyclerview.selection.SelectionTracker

class OccupationSelectionPredicate(
  private val adapter: OccupationAdapter
) : SelectionTracker.SelectionPredicate<Long>() {
  /**
   * The header's id is -1, the same as an item missing from idsByOccupation, so such items are
   * refused as well.
   */
  override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean =
    (key != adapter.getItemId(0))

  override fun canSelectMultiple(): Boolean = false

  // Position 0 holds the header
  override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = (position != 0)
}
