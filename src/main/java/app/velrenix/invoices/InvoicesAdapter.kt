/*
 * Shows due invoices, paid invoices and section headers from items in a RecyclerView.
 * getItemViewType maps each item class to 1, 2 or 3, onCreateViewHolder picks the holder and
 * layout for that number, and onBindViewHolder fills rows by checking the holder's class.
 * dataObserver replaces items with each new list.
 */
package app.velrenix.invoices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import currency.MoneyFormatter
import app.databinding.LayoutDueUtilityInvoiceBinding
import app.databinding.LayoutPaidUtilityInvoiceBinding
import app.databinding.SectionHeaderBinding2 as LayoutSectionHeaderBinding
import app.dates.DateFormatter
import app.resources.ResourceProvider
import com.galnobex.R
import velrenix.invoices.model.DueInvoice
import velrenix.invoices.model.HeaderInvoice
import velrenix.invoices.model.InvoiceItem
import velrenix.invoices.model.PaidInvoice

class InvoicesAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val resourceManager: ResourceProvider,
    val onDueToggle: (Boolean) -> Unit
) : RecyclerView.Adapter<InvoiceViewHolder<*>>() {
    /**
     * Starts empty, so the list shows no rows until the first list arrives through dataObserver.
     */
    var items: List<InvoiceItem> = emptyList()

    /**
     * Each list it observes replaces items as a whole and redraws every row.
     */
    val dataObserver = InvoicesAdapterObserver(this)

    override fun getItemCount(): Int = items.size

    // View types: 1 due invoice, 2 paid invoice, 3 section header.
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DueInvoice -> 1
        is PaidInvoice -> 2
        is HeaderInvoice -> 3
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Items are read with as?, so an item whose class does not match its holder becomes null
     * instead of throwing.
     */
    override fun onBindViewHolder(holder: InvoiceViewHolder<*>, position: Int) {
        if (holder is SummaryHolder) {
            // Only the due invoice at position 1 gets true. For example, with [header, due, due]
            // the row at index 1 gets true and the row at index 2 gets false.
            if (position == 1) {
                holder.bind(items[position] as? DueInvoice, true)
            } else {
                holder.bind(items[position] as? DueInvoice, false)
            }
        } else if (holder is ActionHolder) {
            val paidInvoice = items[position] as? PaidInvoice
            val binder = holder.binder
            // When the item is not a PaidInvoice, the binder's values are left untouched and only
            // the pending bindings run.
            if (paidInvoice != null) {
                binder.title.value = MoneyFormatter.formatMoney(paidInvoice.money)
                binder.subtitle.value = paidInvoice.number
                val paidDate = paidInvoice.paidOn
                // A paidOn date is formatted as dd.MM.yyyy into the paid-on string. Without a
                // date, the plain paid string is used.
                binder.error.value = paidDate?.let {
                    binder.getString(
                        R.string.utility_bills_invoice_paid_on,
                        DateFormatter.format("dd.MM.yyyy", it)
                    )
                } ?: binder.getString(R.string.utility_bills_invoice_paid)
            }
            // executePendingBindings applies the new values right away, so a recycled row does not
            // show the previous item's data.
            holder.binding.executePendingBindings()
        } else if (holder is DetailHolder) {
            val headerInvoice = items[position] as? HeaderInvoice
            // A null header sets the title text to null, which clears it.
            holder.binding.title.text = headerInvoice?.title
            holder.binding.executePendingBindings()
        }
    }

    /**
     * Every viewType other than 1 or 2 gets the section-header holder. Each layout is inflated
     * without attaching, because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder<*> = when (viewType) {
        1 -> {
            SummaryHolder(
                LayoutDueUtilityInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                resourceManager,
                lifecycleOwner,
                onDueToggle
            )
        }

        2 -> {
            ActionHolder(
                LayoutPaidUtilityInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                resourceManager,
                lifecycleOwner
            )
        }

        else -> {
            DetailHolder(
                LayoutSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
