/*
 * Stores each balances result, success or failure alike, unchanged in the view model's
 * balancesState.
 */
package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import com.galnobex.wallets.domain.model.WalletBalances
import result.ApiResult

internal class ViewModelBalanceForwarder(model: PelleLioViewModel) :
    Function1<Either<ApiResult<*>, WalletBalances>, Unit> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke(
        event: Either<ApiResult<*>, WalletBalances>
    ) {
        // No unwrapping happens here, so observers of balancesState must handle both Left and
        // Right.
        viewModel.balancesState.setValue(event)
    }
}
