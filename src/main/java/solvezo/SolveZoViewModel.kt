package solvezo

import app.lorvilio.LorviLioRepository
import app.notifications.core.NotificationRouter
import app.notifications.core.PayloadFilter
import app.transactions.history.TransactionsRepository
import creditlimit.CreditsRepository

/**
 * Back-in-time credits state; after a successful state refresh its transactions are refreshed too.
 * Until the states are refreshed, stateListener hears the pushes named by eventKeys; afterwards the
 * credit and back-in-time updates refresh the transactions (subscriptions kept in disposables).
 */
class SolveZoViewModel(
    val transactionsRepository: TransactionsRepository,
    val notificationDispatcher: NotificationRouter,
    val eventKeys: List<String>,
    val stateListener: PayloadFilter<*>,
    val creditsRepository: CreditsRepository,
    val solveZoRepository: LorviLioRepository,
) {
    val disposables = gj0.a_2()
}
