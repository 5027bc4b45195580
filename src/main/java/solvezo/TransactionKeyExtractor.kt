/*
 * Takes the transaction's key from a pair and ignores the outcome; callers collect keys into a
 * set, so duplicates collapse.
 */
package solvezo

import app.either2.Outcome
import com.galnobex.transactions.domain.model.Transaction

internal object TransactionKeyExtractor : (Pair<Transaction, Outcome<AuthorizePaymentData, Unit>>) -> String {
    override fun invoke(transactionPair: Pair<Transaction, Outcome<AuthorizePaymentData, Unit>>): String =
        transactionPair.first.key
}
