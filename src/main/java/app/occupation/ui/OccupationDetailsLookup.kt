/*
 * Tells the selection library which occupation row lies under a touch. Only item rows produce
 * details, so touches on the header or on empty space return null and start no selection.
 */
package app.occupation.ui

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class OccupationDetailsLookup(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
  override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? {
    val view = recyclerView.findChildViewUnder(e.x, e.y)
    return view?.let {
      when (val viewHolder = recyclerView.getChildViewHolder(it)) {
        is OccupationAdapter.OccupationItemViewHolder ->
          OccupationItemDetails(
            viewHolder.adapter,
            viewHolder
          )
        else -> null
      }
    }
  }
}
