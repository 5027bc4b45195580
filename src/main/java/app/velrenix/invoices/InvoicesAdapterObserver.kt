/*
 * Pushes each emitted invoice list into InvoicesAdapter, then redraws all rows without comparing
 * individual items.
 */
package app.velrenix.invoices

import androidx.lifecycle.Observer
import velrenix.invoices.model.InvoiceItem

class InvoicesAdapterObserver(
    private val adapter: InvoicesAdapter
) : Observer<List<InvoiceItem>> {
    override fun onChanged(data: List<InvoiceItem>) {
        adapter.items = data
        adapter.notifyDataSetChanged()
    }
}
