/*
 * Pairs one TransactionEntity with the nullable ubInvoices list; null and empty differ.
 */
package app.transaction

data class DBTransaction(
    val transaction: TransactionEntity,
    val ubInvoices: List<TransactionInvoiceEntity>?,
)
