/*
 * Adapts the history repository to the dashboard's TransactionsRepository. Each emitted Either
 * becomes an Outcome, and each successful list is converted item by item through the interactor's
 * toSimpleTransaction.
 */
package transactions

import app.either2.Either
import app.transactions.history.TransactionHistoryInteractor
import outcome.Outcome
import java.time.LocalDate

/** The dashboard's transactions read from the transaction history, as the history list shows them. */
class HistoryTransactions(
    private val history: app.transactions.history.TransactionsRepository,
    private val interactor: TransactionHistoryInteractor,
) : TransactionsRepository {
    /**
     * Left becomes Failed with the error unchanged; Right becomes Succeeded with its list mapped
     * in order.
     */
    override fun getTransactions(reload: Boolean, date: LocalDate, count: Int) =
        dj0.g_2.u(history.fetchTransactions(reload, date, count).map { result ->
            when (result) {
                is Either.Left -> Outcome.Failed(result.value)
                is Either.Right -> Outcome.Succeeded(result.value.map(interactor::toSimpleTransaction))
            }
        })
}
