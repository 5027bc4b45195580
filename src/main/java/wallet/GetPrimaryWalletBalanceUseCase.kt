package wallet

/** The primary balance source, as the QR payment screen names it. */
typealias GetPrimaryWalletBalanceUseCase = app.wallet.balance.BalanceFlowProvider
