/*
 * Handles a boolean result. Every call sets mutableIsOnline to false. Success copies the value
 * into mutableIsConnected. Failure leaves mutableIsConnected unchanged and reports the error.
 */
package app.pellelio.observers

import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import app.either2.Either
import result.AppError

class HandleTransactionContentResult(
    viewModel: PelleLioViewModel
) : (Either<AppError, Boolean>) -> Unit {

    private val viewModel: BasePelleLioViewModel = viewModel

    override fun invoke(he: Either<AppError, Boolean>) {
        // This is written before branching, so it holds false after every result.
        viewModel.mutableIsOnline.value = false
        if (he is Either.Right) {
            viewModel.mutableIsConnected.value = he.value
        }
        if (he is Either.Left) {
            val error = he.value
            // The error text goes to dp0.a_2.a.c, then the error goes to logError.
            dp0.a_2.a.c("should show transaction content error: $error")
            BasePelleLioViewModel.logError(viewModel, error)
        }
    }
}
