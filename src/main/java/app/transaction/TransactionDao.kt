/*
 * Abstract store for transactions and their invoices. Subclasses supply the primitive saves,
 * deletes and queries, and the open methods build on them. A batch save walks the list in order.
 * For each item it saves the transaction entity before its invoices.
 */
package app.transaction

import java.time.LocalDateTime

abstract class TransactionDao(

) {

    /**
     * Transactions are deleted first and invoices second.
     */
    open fun reset() {
        deleteTransactions()
        deleteInvoices()
    }

    abstract fun saveTransaction(transaction: TransactionEntity)

    abstract fun saveInvoices(invoices: List<TransactionInvoiceEntity>)

    open fun saveDbTransaction(dbTransaction: DBTransaction) {
        val transaction: TransactionEntity = dbTransaction.transaction
        val invoices: List<TransactionInvoiceEntity>? = dbTransaction.ubInvoices

        saveTransaction(transaction)

        // A null invoice list skips the invoice save, but an empty list still reaches
        // saveInvoices.
        if (invoices != null) {
            saveInvoices(invoices)
        }
    }

    open fun saveDbTransactions(dbTransactions: List<DBTransaction>) {
        // Each item is saved on its own; an empty list writes nothing.
        for (transaction in dbTransactions) {
            saveDbTransaction(transaction)
        }
    }

    abstract fun getTransactionsBetween(
        from: LocalDateTime,
        to: LocalDateTime
    ): pj0.k_2<List<DBTransaction>>

    abstract fun deleteTransactions()

    abstract fun deleteInvoices()

    abstract fun observeTransactions(accountId: String): nj0.f_2

    abstract fun getTransactionsForAccount(accountId: String): pj0.k_2<DBTransaction>

    abstract fun getRecentTransactions(
        since: LocalDateTime,
        limit: Int
    ): pj0.k_2<List<DBTransaction>>
}
