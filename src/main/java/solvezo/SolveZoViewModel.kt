package solvezo

import app.transactions.history.TransactionsRepository

/** Back-in-time credits state; after a successful state refresh its transactions are refreshed too. */
class SolveZoViewModel(val transactionsRepository: TransactionsRepository)
