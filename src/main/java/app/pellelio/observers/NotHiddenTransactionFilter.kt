/*
 * A predicate that passes a transaction only when its hidden flag is false.
 * GroupTransactionsByDate applies it before taking three.
 */
package app.pellelio.observers

import com.galnobex.transactions.domain.model.SimpleTransaction

object NotHiddenTransactionFilter : (SimpleTransaction) -> Boolean {
    override fun invoke(transaction: SimpleTransaction): Boolean = !transaction.hidden
}
