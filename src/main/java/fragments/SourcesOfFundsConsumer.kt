/*
 * Consumes labelled source-of-funds results for SourcesOfFundsViewModel. A list goes to
 * sourcesLiveData. An error is turned into a dialog by dialogForErrorDefault and posted to events.
 */
package fragments

import credit.state.ErrorDialogFactory.dialogForErrorDefault
import app.either2.Either
import errors.ApiError
import errors.ConsumableResult
import app.activity2.SourceOfFundsListItem

internal class SourcesOfFundsConsumer(private val viewModel: SourcesOfFundsViewModel) : ij0.e_2<Either<ApiError<*>, List<SourceOfFundsListItem>>> {
    override fun accept(eitherSourcesOfFundsListItem: Either<ApiError<*>, List<SourceOfFundsListItem>>) {
        if (eitherSourcesOfFundsListItem is Either.Right) {
            viewModel.sourcesLiveData.m(eitherSourcesOfFundsListItem.value)
        }
        // The cast to ApiError<AccountErrorSource> is unchecked. Generics are erased, so no
        // runtime check happens for the type argument.
        if (eitherSourcesOfFundsListItem is Either.Left) {
            ConsumableResult<Any>()
            // The error is turned into a dialog state for the screen
            @Suppress("UNCHECKED_CAST")
            viewModel.events.m(dialogForErrorDefault(eitherSourcesOfFundsListItem.value as ApiError<errors.AccountErrorSource>, viewModel.resourceManager))
        }
    }
}
