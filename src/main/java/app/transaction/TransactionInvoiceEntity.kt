/*
 * Pairs an invoice id with a transaction id, as passed to TransactionDao.saveInvoices.
 */
package app.transaction

data class TransactionInvoiceEntity(
    @JvmField val invoiceId: String,
    @JvmField val transactionId: String
)
