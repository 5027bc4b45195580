/*
 * Splits invoices into paid and due groups and gives each non-empty group a header row. It then
 * places the due group before the paid one and publishes the list, the loading flag and the pay
 * flag to the view model on its dispatcher.
 */
package app.velrenix.invoices

import app.coroutines.coroutineDispatcher
import com.galnobex.R
import com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel
import kotlinx.coroutines.withContext
import velrenix.invoices.model.HeaderInvoice
import velrenix.invoices.model.InvoiceItem
import velrenix.invoices.model.PaidInvoice

suspend fun populateInvoiceLists(
    source: List<InvoiceItem>,
    viewModel: DisplayUtilityInvoicesViewModel
) {
    // Any item that is not a PaidInvoice, of whatever type, goes to the due list.
    val paidInvoices = mutableListOf<InvoiceItem>()
    val dueInvoices = mutableListOf<InvoiceItem>()

    // Partition invoices into paid and due lists.
    source.forEach { invoice ->
        if (invoice is PaidInvoice) paidInvoices.add(invoice) else dueInvoices.add(invoice)
    }

    // Construct separate lists with headers
    val modifiedPaidInvoices = if (paidInvoices.isNotEmpty()) {
        listOf(HeaderInvoice(viewModel.resourceManager.getString(R.string.utility_bills_paid_invoices_header))) + paidInvoices
    } else {
        emptyList()
    }

    // For example, two paid items and one due item give [due header, due, paid header, paid,
    // paid], and an empty group adds no header.
    val modifiedDueInvoices = if (dueInvoices.isNotEmpty()) {
        listOf(HeaderInvoice(viewModel.resourceManager.getString(R.string.utility_bills_due_invoices_header))) + dueInvoices
    } else {
        emptyList()
    }

    // Due invoices come before paid ones
    val reorderedInvoices = modifiedDueInvoices + modifiedPaidInvoices

    // Publish the results on the view model's dispatcher.
    withContext(coroutineDispatcher(viewModel.dispatcherProvider)) {
        // isLoading becomes true exactly when the combined list is empty, and canPay is reset to
        // false on every publish.
        viewModel.mutableIsLoading.value = reorderedInvoices.isEmpty()
        viewModel.mutableInvoices.value = reorderedInvoices
        viewModel.mutableCanPay.value = false
    }
}
