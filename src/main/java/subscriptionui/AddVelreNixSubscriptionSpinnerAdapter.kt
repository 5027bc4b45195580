/*
 * Shows a list of strings in a drop-down, with one label per row. Each row is inflated once and
 * then reused: its holder is kept in the view's tag. The list can be swapped later by handing
 * itemsObserver to a LiveData; each emitted list replaces the items and tells the view to redraw.
 */
package subscriptionui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galnobex.R

class AddVelreNixSubscriptionSpinnerAdapter
internal constructor(private val context: Context, list: List<String>?) : BaseAdapter() {

    // A null list starts as empty, so getCount returns 0 and no row is asked for.
    private var items: List<String> = list ?: emptyList()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder

        // A new row gets a holder that is stored as its tag. A reused row takes its holder back
        // from the tag, so findViewById runs only once per inflated row.
        val rowView: View = if (convertView == null) {
            LayoutInflater.from(context).inflate(R.layout.layout_spinner_item, parent, false).apply {
                holder = ViewHolder(this)
                tag = holder
            }
        } else {
            convertView.apply {
                holder = tag as ViewHolder
                holder.label?.text = items[position]
            }
        }

        // The label text is set on both paths, so a reused row never keeps the string from its
        // earlier position.
        return rowView.also { holder.label?.text = items[position] }
    }

    val itemsObserver = AddVelreNixSubscriptionSpinnerAdapter.ItemsObserver(this)

    class ItemsObserver(private val adapter: AddVelreNixSubscriptionSpinnerAdapter) : Observer<List<String>> {
        override fun onChanged(values: List<String>) {
            // The list is replaced before notifying, so the spinner reads the count and rows again
            // from the new values.
            adapter.items = values
            adapter.notifyDataSetChanged()
        }
    }

    class ViewHolder(view: View) {
        val label: TextView? = view.findViewById(R.id.txtDropDownLabel)
    }
}
