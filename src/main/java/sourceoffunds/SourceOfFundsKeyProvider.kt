/*
 * Maps a touch event to the details of the list row under it, serving as the SelectionTracker's
 * item-details lookup.
 */
package sourceoffunds

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import app.activity2.SourceItemDetails
import app.activity2.SourceOfFundsAdapter

class SourceOfFundsKeyProvider(
    val recyclerView: RecyclerView
) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<Long>? {
        // Returns null when no child view lies under the touch point.
        return recyclerView
            .findChildViewUnder(e.x, e.y)
            ?.let { recyclerView.getChildViewHolder(it) as SourceOfFundsAdapter.ItemViewHolder }
            ?.let { SourceItemDetails(it) }
    }
}
