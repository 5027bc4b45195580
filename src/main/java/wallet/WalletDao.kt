package wallet

/** The wallet database's DAO: the stored wallet balances. */
typealias WalletDao = walletdb.WalletBalancesDao
