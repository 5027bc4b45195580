/*
 * Pads before the first item and after the last one, so the end cards sit centered within the
 * given spacing width.
 */
package virtualcard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This is half the space left around the item's width; for example, spacing 400 and width
        // 300 give 50.
        val margin = (spacing - view.layoutParams.width) / 2
        val pos = parent.getChildAdapterPosition(view)

        if (pos == 0) {
            outRect.left = margin
        }
        if (parent.adapter?.run { pos + 1 == itemCount } == true) {
            outRect.right = margin
        }
    }
}
