/*
 * Binds details rows into a RecyclerView. Every row inflates the same item layout: an Item row
 * fills the title and value text views, and a Loading row keeps the layout's own text.
 */
package fragments2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.R
import view.extensions.layoutInflater

/** Shows the rows of a DetailsListView, each as a title over its value. */
class DetailsListAdapter : RecyclerView.Adapter<DetailsListAdapter.RowHolder>() {

    /**
     * Assigning this does not notify the adapter, so a caller that changes the rows also calls a
     * notify method.
     */
    var items: List<OrderDetailRow> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(parent.layoutInflater.inflate(R.layout.layout_details_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val row = items[position]) {
            is OrderDetailRow.Item -> {
                // The text views are looked up on every bind because the holder keeps no
                // references to them.
                holder.itemView.findViewById<TextView>(R.id.tvTitle).text = row.title
                holder.itemView.findViewById<TextView>(R.id.tvText).text = row.value
            }
            OrderDetailRow.Loading -> Unit
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)
}
