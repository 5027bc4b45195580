/*
 * Pushes a loaded PepInfo into PepInfoViewModel's text, message and date fields, or turns a
 * failure into an error dialog action.
 */
package app.fragment

import app.either2.Either
import com.galnobex.kyc.pep.domain.model.PepInfo
import com.galnobex.kyc.pep.info.PepInfoViewModel
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ConsumableResult

class PepInfoBinder(
    private val viewModel: PepInfoViewModel
) : (Either<*, PepInfo?>) -> Unit {
    /**
     * A Right holding null leaves every field untouched.
     */
    override fun invoke(p1: Either<*, PepInfo?>) {
        if (p1 is Either.Right) {
            p1.value?.let {
                // Each code is lowercased, passed as the key to resourceManager.getString, and the
                // results are joined with ", ". For example, codes A and B look up "a" and "b".
                // Null codes set the text to null.
                viewModel.mutableText.value = it.codes
                    ?.asSequence()
                    ?.map(LowercaseFunction)
                    ?.map(viewModel.resourceManager::getString)
                    ?.joinToString(separator = ", ")

                viewModel.mutableMessage.value = it.relativeCodes
                    ?.asSequence()
                    ?.map(LowercaseMapper)
                    ?.map(viewModel.resourceManager::getString)
                    ?.joinToString(separator = ", ")

                // Only the date part of submissionDate is kept.
                viewModel.mutableDate.value = it.submissionDate.toLocalDate()
            }
        }

        if (p1 is Either.Left) {
            ConsumableResult<ApiError<*>>()
            // The Left value is cast to ApiError before building the dialog, which is then set as
            // the pending action.
            ErrorDialogFactory.dialogForErrorDefault(p1.value as ApiError<AccountErrorSource>, viewModel.resourceManager)
                .let(viewModel.mutableAction::setValue)
        }
    }
}
