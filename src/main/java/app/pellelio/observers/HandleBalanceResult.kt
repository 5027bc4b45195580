/*
 * Consumes a balance result. It sets mediatorVisible to false, stores the Money in mutableBalance
 * on success, and on failure passes a message to dp0.a_2.a.c and the error to logError.
 */
package app.pellelio.observers

import com.galnobex.domain.money.Money
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import app.either2.Either
import result.AppError

class HandleBalanceResult(
    viewModel: PelleLioViewModel
) : (Either<AppError, Money>) -> Unit {

    private val viewModel: BasePelleLioViewModel = viewModel

    override fun invoke(he: Either<AppError, Money>) {
        // This is set before either branch runs, so the flag turns false even when loading failed.
        viewModel.mediatorVisible.value = false
        if (he is Either.Right) {
            // On failure, mutableBalance keeps its previous value.
            viewModel.mutableBalance.value = he.value
        }
        if (he is Either.Left) {
            val error = he.value
            dp0.a_2.a.c("loading balance failed: $error")
            BasePelleLioViewModel.logError(viewModel, error)
        }
    }
}
