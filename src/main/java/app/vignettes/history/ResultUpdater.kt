/*
 * Applies a mapped history result to the view model. A list replaces mutableItems and sets
 * hasVignettes, so an empty list sets it false. An error becomes a dialog event, built with the
 * view model's resources.
 */
package app.vignettes.history

import app.either2.Either
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult

class ResultUpdater(
    private val store: VignettesHistoryViewModel
) : Function1<Either<ApiError<*>, List<HistoryUiState>>, Unit> {
    override fun invoke(it: Either<ApiError<*>, List<HistoryUiState>>) {
        when (it) {
            is Either.Right -> {
                val items = it.value
                store.mutableItems.m(items)
                store.hasVignettes.m(items.isNotEmpty())
            }

            is Either.Left -> {
                ConsumableResult<Any>()
                // The error is treated as ApiError<AccountErrorSource>; the type argument is not
                // checked at runtime.
                store.mutableEvents.m(
                    ErrorDialogFactory.dialogForErrorDefault(
                        apiError = it.value as ApiError<AccountErrorSource>,
                        resourceManager = store.resourceManager
                    )
                )
            }
        }
    }
}
