package app.transaction

/**
 * Links an invoice to its transaction through the transaction's id.
 */
data class TransactionInvoiceEntity(
    val invoiceId: String,
    val transactionId: String
)
