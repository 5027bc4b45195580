/*
 * Keeps a transaction only when its hidden flag is false, for use as a list filter.
 */
package app.transactions.pipeline

import com.galnobex.transactions.domain.model.SimpleTransaction

object NotHiddenFilter : Function1<SimpleTransaction, Boolean> {
    override fun invoke(transaction: SimpleTransaction): Boolean {
        return !transaction.hidden
    }
}
