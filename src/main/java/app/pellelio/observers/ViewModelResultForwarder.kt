/*
 * Stores each transactions result, success or failure alike, unchanged in the view model's
 * transactionsState.
 */
package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import result.ApiResult

internal class ViewModelResultForwarder(model: PelleLioViewModel) :
    Function1<Either<ApiResult<*>, List<*>>, Unit> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke(
        event: Either<ApiResult<*>, List<*>>
    ) {
        // WalletResultForwarder writes the same field, so the most recent call of either one wins.
        viewModel.transactionsState.setValue(event)
    }
}
