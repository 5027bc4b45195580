package app.wallet.balance

import wallets.WalletsInteractor

/**
 * Maps the wallet balances stream to a single balance per emission.
 */
class BalanceFlowProvider(
    private val walletSource: WalletBalanceSource
) : WalletsInteractor {

    /**
     * Only forceRefresh is forwarded, so withCache keeps its default of true.
     */
    fun balanceFlow(forceRefresh: Boolean) =
        oj0.h0_2(walletSource.fetchBalances(forceRefresh = forceRefresh), WalletBalanceMapper())


}
