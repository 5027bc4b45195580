/*
 * Stores each transactions result, Left or Right, unchanged in transactionsState, exactly as
 * ViewModelResultForwarder does, so whichever runs last sets the value.
 */
package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import result.ApiResult

internal class WalletResultForwarder(model: PelleLioViewModel) :
    Function1<Either<ApiResult<*>, List<*>>, Unit> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke(
        event: Either<ApiResult<*>, List<*>>
    ) {
        viewModel.transactionsState.setValue(event)
    }
}
