/*
 * An update event is either one transaction with its change kind or a bulk update that carries no
 * data.
 */
package app.transactions.history

import com.galnobex.transactions.domain.model.Transaction

sealed class TransactionUpdate2 {
    data class SingleTransactionUpdate(
            val transaction: Transaction,
            val change: TransactionChange
    ) : TransactionUpdate2()

    object BulkTransactionUpdate : TransactionUpdate2()
}
