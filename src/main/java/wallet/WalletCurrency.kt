package wallet

/** The wallet's currency: a Currency2. */
typealias WalletCurrency = currency.Currency2
