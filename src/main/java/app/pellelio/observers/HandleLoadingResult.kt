/*
 * Sets mutableIsSwipe from a boolean result. On an error it sets the flag to false and passes the
 * error to logError.
 */
package app.pellelio.observers

import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel
import com.galnobex.wallet_dashboard.ui.PelleLioViewModel
import app.either2.Either
import result.AppError

class HandleLoadingResult(
    viewModel: PelleLioViewModel
) : (Either<AppError, Boolean>) -> Unit {

    private val viewModel: BasePelleLioViewModel = viewModel

    override fun invoke(he: Either<AppError, Boolean>) {
        if (he is Either.Right) {
            // The value is inverted: a true result clears the flag and a false result sets it.
            viewModel.mutableIsSwipe.value = !he.value
        }
        if (he is Either.Left) {
            viewModel.mutableIsSwipe.value = false
            BasePelleLioViewModel.logError(viewModel, he.value)
        }
    }
}
