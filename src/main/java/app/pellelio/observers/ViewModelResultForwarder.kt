package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import result.ApiResult

internal class ViewModelResultForwarder(model: PelleLioViewModel) :
    Function1<Either<List<*>, ApiResult>, Unit> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke(
        event: Either<List<*>, ApiResult>
    ) {
        // Success and failure are forwarded alike, so readers of transactionsState must handle
        // both sides.
        viewModel.transactionsState.setValue(event)
    }
}
