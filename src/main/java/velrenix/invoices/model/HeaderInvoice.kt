/*
 * A list item that carries only a title string.
 */
package velrenix.invoices.model

data class HeaderInvoice(val title: String) : InvoiceItem()
