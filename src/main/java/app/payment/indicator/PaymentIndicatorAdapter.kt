/*
 * Shows one indicator view per PaymentIndicatorItem. selectPosition clears the old selected item,
 * marks the new one and notifies only those two rows, keeping at most one item selected through
 * it; onBindViewHolder then copies each item's selected flag onto its view's isSelected.
 */
package app.payment.indicator

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galnobex.R
import view.extensions.createInflater

class PaymentIndicatorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = emptyList<PaymentIndicatorItem>()
    /**
     * -1 means no item is selected.
     */
    var selectedPosition = -1

    /**
     * Passing -1 only clears the current selection; for example, going from 2 to -1 unmarks item 2
     * and refreshes that row alone.
     */
    fun selectPosition(position: Int) {
        if (selectedPosition != -1) {
            items[selectedPosition].selected = false
            notifyItemChanged(selectedPosition)
        }
        if (position != -1) {
            items[position].selected = true
            notifyItemChanged(position)
        }

        selectedPosition = position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            parent.createInflater().inflate(R.layout.layout_payment_card_indicator_item, parent, false)
        return IndicatorViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IndicatorViewHolder)
        val item = items[position]
        holder.indicatorView.isSelected = item.selected
    }

    class IndicatorViewHolder(val indicatorView: View) : RecyclerView.ViewHolder(indicatorView)
}
