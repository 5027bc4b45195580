package app.trade.ui

/** The trade view models' name for the amount-input observer's dependencies (job, scope, balances, dispatchers). */
typealias CryptoTradeDataSource = CryptoTradeAmountInputObserverImpl
