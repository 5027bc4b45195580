/*
 * Wraps an updated transaction in a Right SingleTransactionUpdate tagged HIDDEN_CHANGED. The
 * wrapped update is passed to the repository's statusProcessor through J.
 */
package app.transactions.pipeline

import app.either2.Either
import app.transactions.history.TransactionChange
import app.transactions.history.TransactionUpdate2
import com.galnobex.transactions.domain.model.Transaction

class TransactionUpdateLambda(private val owner: TransactionRepositoryImpl) : Function1<Transaction, Unit> {
    override fun invoke(updatedTransaction: Transaction) {
        owner.statusProcessor.J(Either.Right(
            TransactionUpdate2.SingleTransactionUpdate(updatedTransaction, TransactionChange.HIDDEN_CHANGED)
        ))
    }
}
