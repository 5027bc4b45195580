/*
 * Shows source-of-funds labels in a RecyclerView, inflating layout_origin_of_funds_item into a
 * LabelBinding for each row. Row ids come from each item's hashCode. The same id is used to read
 * selection in onBindViewHolder and to update it through ClickHandler. Callers assign items and
 * selectionTracker directly, and nothing here requests a rebind after either one changes.
 */
package app.activity2

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.selection.z_2
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelBinding
import com.galnobex.R
import view.extensions.createInflater

class SourceOfFundsAdapter : RecyclerView.Adapter<SourceOfFundsAdapter.ItemViewHolder>() {
    var selectionTracker: z_2<Long>? = null
    var itemsById: Map<Long, SourceOfFundsListItem> = emptyMap()
        set(value) {
            field = value
        }
    var items: List<SourceOfFundsListItem> = emptyList()

    init {
        // RecyclerView throws IllegalStateException if stable ids are changed once observers are
        // registered, so this has to run before the adapter is attached.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.size

    /**
     * A data class hashCode covers both text and sourceOfFunds, so two equal items get the same
     * id; the Int is widened to Long without any change in value.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: SourceOfFundsListItem = items[position]
        val selectionTracker = selectionTracker
        // Without a tracker the row's binding is not touched, so a recycled view keeps the text it
        // showed last.
        if (selectionTracker != null) {
            val itemId: Long = getItemId(position)
            val isSelected: Boolean = selectionTracker.g(itemId)
            with(holder.binding) {
                label.setText(item.text)
                label.setSelected(isSelected)
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = parent.createInflater()
        val binding =
            DataBindingUtil.inflate<LabelBinding>(
                inflater,
                R.layout.layout_origin_of_funds_item,
                parent,
                false
            )
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Each holder gets its own mode-0 ClickHandler that pairs this adapter with that
            // holder, so a click can find the row's id.
            binding.root.setOnClickListener(ClickHandler(this@SourceOfFundsAdapter, this, 0))
        }
    }
}
