/*
 * Routes card-details failures the same way as CardDetailsErrorHandler: it resets the PIN state,
 * emits an incorrect-PIN dialog for that API code, and sends every other failure to the errors
 * stream. It then also logs a PIN-show-finished analytics event marked Error.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger
import analytics.events.ShowPhysicalCardPinFinished
import com.galnobex.R
import com.galnobex.network_2.exception.CustomAPIException
import com.galnobex.payment_cards.data.network.contract.CardDetailsError
import norvatra.DaldaLixValues
import norvatra.NoOpAction

class CardDetailsErrorTrackingHandler(private val viewModel: PhysicalCardPinViewModel) : Function1<Any?, Unit> {

    override fun invoke(error: Any?) {
        val throwable = error as Throwable
        // The PIN state is reset on every failure path, before any dialog or error is emitted.
        viewModel.resetPinState()
        val errors = viewModel.errors
        if (throwable is CustomAPIException) {
            val responseError = throwable.response.error
            // A null response error passes a null code to CardDetailsError.of.
            when (CardDetailsError.of(responseError?.code)) {
                CardDetailsError.INCORRECT_PIN -> viewModel.cardEvents.m(
                    DaldaLixValues(
                        null,
                        R.string.incorrect_pin,
                        null,
                        0,
                        R.drawable.ic_error_generic,
                        null,
                        R.string.ok,
                        null,
                        null,
                        0,
                        null,
                        true,
                        false,
                        0,
                        NoOpAction
                    )
                )
                // This case is handled the same as the else branch.
                CardDetailsError.UNSUPPORTED_DIGITAL_CARD_OPERATION -> errors.m(throwable)
                else -> errors.m(throwable)
            }
        } else {
            errors.m(throwable)
        }
        // Logged once per failure, after the routing, whichever branch ran.
        AnalyticsLogger.logEvent(ShowPhysicalCardPinFinished("Error"))
    }
}
