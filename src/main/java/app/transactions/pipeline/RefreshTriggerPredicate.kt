package app.transactions.pipeline

import java.time.LocalDate
import app.notifications.core.PayloadFilter

class RefreshTriggerPredicate(private val owner: TransactionRepositoryImpl) : PayloadFilter<Any> {
    // Starts a reload from today and never accepts the payload
    override fun accepts(payload: Any): Boolean {
        // Runs for every payload checked, read from the server.
        val fetch = owner.fetchTransactionsByDate(date = LocalDate.now(), fromNetwork = true)
        val disposable = oj0.d0_2(fetch).j().k()
        // The disposable is tracked in the owner's subscriptions, not by this predicate.
        owner.subscriptions.a(disposable)
        return false
    }
}
