/*
 * Handles an Either result for BusinessAccountConsentViewModel. A Right fires kycTrigger and logs
 * a screen-shown event and property. A Left is passed to ErrorHandler, and errors is set to a
 * value built with autoDismiss off. The only difference from ConsentStateObserver is the success
 * step.
 */
package app.businessaccount.verification

import analytics.events.AnalyticsLogger
import analytics.screens.ScreenShownEvent
import analytics.screens.ScreenShownProperty
import app.either2.Either
import app.livedata.ConversionUtils
import credit.state.ErrorValuesBuilder
import errors.ConsumableResult
import errors.ApiError
import errors.ErrorHandler

class KycStateObserver(private val viewmodel: BusinessAccountConsentViewModel): (Either<*,*>) -> Unit {
    override fun invoke(either: Either<*, *>) {
        (either as? Either.Right<Unit?>)?.let {
            // On success only kycTrigger fires, and mutableState is not touched here.
            ConversionUtils.call(viewmodel.mutableKycTrigger)
            AnalyticsLogger.logEvent(ScreenShownEvent())
            AnalyticsLogger.logProperty(ScreenShownProperty(), false)
        }
        (either as? Either.Left<ConsumableResult<ApiError<*>>>)?.let {
            ErrorHandler<ApiError<*>>().handle(it.value)
            viewmodel.mutableErrors.setValue(ErrorValuesBuilder().apply {
                autoDismiss = false
            }.build())
        }
    }
}
