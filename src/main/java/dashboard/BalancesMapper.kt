/*
 * Narrows the wallet balances result to the one amount the dashboard shows, keeping the same
 * failure type on both sides.
 */
package dashboard

import apierrors.WalletError
import com.galnobex.domain.money.Money
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallets.domain.model.WalletBalances
import failure.Failure
import outcome.Outcome

/** The main balance: the first of the wallet balances. Failures pass on unchanged. */
class BalancesMapper(private val model: BasePelleLioViewModel) :
    (Outcome<Failure<WalletError>, WalletBalances>) -> Outcome<Failure<WalletError>, Money> {
    /**
     * first() throws NoSuchElementException on an empty balances list, so a success with no
     * balances throws here rather than becoming a failed outcome.
     */
    override fun invoke(result: Outcome<Failure<WalletError>, WalletBalances>): Outcome<Failure<WalletError>, Money> =
        when (result) {
            is Outcome.Failed -> result
            is Outcome.Succeeded -> Outcome.Succeeded(result.value.balances.first())
        }
}

