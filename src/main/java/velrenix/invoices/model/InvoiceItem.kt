/*
 * Sealed base for invoice list rows, so a when over them can be exhaustive.
 */
package velrenix.invoices.model

sealed class InvoiceItem
