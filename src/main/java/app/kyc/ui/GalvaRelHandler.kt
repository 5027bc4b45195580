/*
 * Handles the result of a close-or-continue status request for VerificationViewModel. A Right
 * value clears the state event and emits the boolean on the close event. A Left value shows the
 * default error dialog instead.
 */
package app.kyc.ui

import app.either2.Either
import credit.state.ErrorDialogFactory
import errors.AccountErrorSource
import errors.ApiError
import errors.ApiErrorContext

class GalvaRelHandler(private val fragment: VerificationViewModel) : (Either<ApiError<AccountErrorSource>, Boolean>) -> Unit {
    override fun invoke(status: Either<ApiError<AccountErrorSource>, Boolean>) {
        if (status is Either.Right) {
            val shouldClose = status.value
            // Clears the state before emitting close, so any loading state is not left showing.
            fragment.mutableStateEvent.setValue(null)
            fragment.mutableCloseEvent.setValue(shouldClose)
        }
        if (status is Either.Left) {
            ApiErrorContext<AccountErrorSource>()
            val error: ApiError<AccountErrorSource> = status.value
            fragment.mutableStateEvent.setValue(ErrorDialogFactory.dialogForErrorDefault(error, fragment.resourceManager))
        }
    }
}
