package app.trade.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Where a trade screen's amount-text updates run: a job of their own under the view model's scope, replaced on each new input. */
class CryptoTradeDataSource {
    var job: Job? = null
    lateinit var textUpdateScope: CoroutineScope
}
