/*
 * Observer for a transactions result: on success it clears mutableIsVerified and stores the list
 * in mutableCards, and on failure it logs the error.
 */
package app.pellelio.observers

import app.either2.Either
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import result.ApiResult

class TransactionsObserver(model: PelleLioViewModel) :
    Function1<Either<ApiResult<*>, List<*>>, Unit> {
    val viewModel: BasePelleLioViewModel =
        model

    override fun invoke(
        event: Either<ApiResult<*>, List<*>>
    ) {
        if (event is Either.Right) {
            var result: List<*>? = event.value
            viewModel.mutableIsVerified.setValue(false)
            // A null or empty list is stored as it is, with no filtering here.
            viewModel.mutableCards.setValue(result)
            // Returning here skips the failure branch.
            return
        }

        if (event is Either.Left) {
            val error = event.value
            dp0.a_2.a.c("loading transactions failed: $error")
            BasePelleLioViewModel.logError(viewModel, error)
        }
    }
}
