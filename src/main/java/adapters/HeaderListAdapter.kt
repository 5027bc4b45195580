package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list whose first row is a header: a click on row n hands items[n - 1] to [listener]. */
abstract class HeaderListAdapter(val items: List<Any?>, val listener: OnItemClickListener) :
    RecyclerView.Adapter<HeaderListAdapter.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(item: Any?)
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
