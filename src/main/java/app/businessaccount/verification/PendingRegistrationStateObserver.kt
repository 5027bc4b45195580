/*
 * Receives the cancel-KYC result from CancelKycAction. A Right fires kycTrigger on
 * PendingRegistrationViewModel. A Left is passed to ErrorHandler and then replaces state with an
 * error value.
 */
package app.businessaccount.verification

import app.either2.Either
import app.livedata.ConversionUtils
import credit.state.ErrorValuesBuilder
import errors.ApiError
import errors.ConsumableResult
import errors.ErrorHandler

class PendingRegistrationStateObserver(private val viewmodel: PendingRegistrationViewModel) :
    (Either<*, *>) -> Unit {
    override fun invoke(either: Either<*, *>) {
        (either as? Either.Right<Unit?>)?.let {
            ConversionUtils.call(viewmodel.mutableKycTrigger)
        }
        (either as? Either.Left<ConsumableResult<ApiError<*>>>)?.let {
            ErrorHandler<ApiError<*>>().handle(it.value)
            // The error value goes to mutableState, since this view model has no separate errors
            // channel. Its autoDismiss is true, unlike the consent screen's false.
            viewmodel.mutableState.setValue(ErrorValuesBuilder().apply {
                autoDismiss = true
            }.build())
        }
    }
}
