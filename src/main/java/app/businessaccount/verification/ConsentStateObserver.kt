/*
 * Handles an Either result for BusinessAccountConsentViewModel. A Right replaces the screen state
 * with a thank-you message and an OK button, then logs a screen-shown event and property. A Left
 * is passed to ErrorHandler, and an error value with autoDismiss off is posted to errors.
 */
package app.businessaccount.verification

import analytics.events.AnalyticsLogger
import analytics.screens.ScreenShownEvent
import analytics.screens.ScreenShownProperty
import app.either2.Either
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLixBuilder2
import errors.ApiError
import errors.ConsumableResult
import errors.ErrorHandler

class ConsentStateObserver(private val viewmodel: BusinessAccountConsentViewModel):
    (Either<*,*>) -> Unit {
    override fun invoke(either: Either<*, *>) {
        (either as? Either.Right<Unit?>)?.let {
            // Both configurers read strings through the view model's resources. OkButtonConfigurer
            // attaches DismissClickAction, so invoking the OK action later fires cancelTrigger.
            viewmodel.mutableState.setValue(DaldaLixBuilder2().apply {
                withDaldaLixTextValues(ThankYouTextConfigurer(viewmodel))
                withDaldaLixButtonValues(OkButtonConfigurer(viewmodel))
            }.build())
            AnalyticsLogger.logEvent(ScreenShownEvent())
            AnalyticsLogger.logProperty(ScreenShownProperty(), false)
        }
        (either as? Either.Left<ConsumableResult<ApiError<*>>>)?.let {
            ErrorHandler<ApiError<*>>().handle(it.value)
            viewmodel.mutableErrors.setValue(ErrorValuesBuilder().apply {
                // autoDismiss is false here, unlike PendingRegistrationStateObserver, which sets
                // it to true.
                autoDismiss = false
            }.build())
        }
    }
}
