/*
 * Selects pairs for the keyed fetch: a Right outcome always passes, and a Left passes only when it
 * is the same instance as TIMESTAMP.
 */
package solvezo

import app.either2.Outcome
import com.galnobex.transactions.domain.model.Transaction

internal object TimestampPredicate : (Pair<Transaction, Outcome<AuthorizePaymentData, Unit>>) -> Boolean {
    override fun invoke(transactionPair: Pair<Transaction, Outcome<AuthorizePaymentData, Unit>>): Boolean =
        when (val authorizePaymentData = transactionPair.second) {
            is Outcome.Left -> authorizePaymentData.left === AuthorizePaymentData.TIMESTAMP
            is Outcome.Right -> true
        }
}
