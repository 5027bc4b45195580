/*
 * Gives the selection library the position and key of one item row. The key is the adapter's
 * stable id at the holder's current position.
 */
package app.occupation.ui

import androidx.recyclerview.selection.ItemDetailsLookup

class OccupationItemDetails(
  private val adapter: OccupationAdapter,
  private val holder: OccupationAdapter.OccupationItemViewHolder
) : ItemDetailsLookup.ItemDetails<Long>() {
  override fun getPosition(): Int = holder.adapterPosition
  override fun getSelectionKey(): Long? {
    val adapterPosition = holder.adapterPosition
    return adapter.getItemId(adapterPosition)
  }
}
