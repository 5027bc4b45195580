/*
 * Groups a Branch adapter, exposed as BranchConfig, with a balance flow holder.
 */
package deeplink2

import app.wallet.balance.BalanceFlowHolder
import branch.BranchAdapter

class DeepLinkDependencies(
    config: BranchAdapter,
    val tracker: BalanceFlowHolder
) {
    val config: BranchConfig = config
}
