/*
 * Routes the result of a source-of-funds fetch into the view model: a Right result's list goes to
 * items, and a Left result opens an error dialog.
 */
package app.activity2

import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult
import com.galnobex.R
import norvatra.DaldaLixValues
import norvatra.NoOpAction
import app.either2.Either

/** Publishes the fetched funds, or shows the generic error dialog when fetching failed. */
class LoyaltyResultHandler(private val viewModel: SourceOfFundsViewModel):(Either<ApiError<AccountErrorSource>,List<SourceOfFundsListItem>>) -> Unit
{
    override fun invoke(result: Either<ApiError<AccountErrorSource>, List<SourceOfFundsListItem>>)
    {

        (result as? Either.Right)?.let { viewModel.items.setValue(it.value) }
        (result as? Either.Left)?.let {
            ConsumableResult<ApiError<AccountErrorSource>>()
            // The error inside Left is never read, so every failure shows the same dialog and
            // items keeps its previous list.
            viewModel.dialog.setValue(DaldaLixValues(null, R.string.msg_generic_error, null, 0, R.drawable.ic_error_generic, null, R.string.ok, null, null, 0, null, true, false, 0, NoOpAction))

        }
    }
}
