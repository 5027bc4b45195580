/*
 * Handles a failed card details request. It first logs an error result event and resets the view
 * model's card number, and then routes the error. An API error whose code maps to INCORRECT_PIN
 * becomes a dialog posted to unblockEvent. Every other error, whether from the API or not, is
 * posted unchanged to errorEvent.
 */
package app.cards.virtual

import analytics.events.AnalyticsLogger
import analyticsresults.CardDetailsResultEvent
import com.galnobex.R
import com.galnobex.network_2.exception.CustomAPIException
import com.galnobex.payment_cards.data.network.contract.CardDetailsError
import norvatra.DaldaLixValues
import norvatra.NoOpAction

/**
 * Show an error
 */
internal class CardDetailsErrorHandler(
    private val viewModel: VirtualCardViewModel
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        AnalyticsLogger.logEvent(
            CardDetailsResultEvent("error")
        )
        viewModel.resetCardNumber()
        val event = viewModel.errorEvent
        when (error) {
            is CustomAPIException -> {
                // The response's error may be absent, in which case a null code is handed to
                // CardDetailsError.of.
                val errorCode = error.response.error?.code
                val e = CardDetailsError.of(errorCode)
                when {
                    // Only this branch leaves errorEvent untouched. It posts the incorrect PIN
                    // message with the generic error icon and an OK label to unblockEvent.
                    e == CardDetailsError.INCORRECT_PIN -> {
                        // This local event shadows the outer errorEvent reference for this branch
                        // only.
                        val event = DaldaLixValues(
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
                        viewModel.unblockEvent.value = event
                    }

                    // The unsupported digital card operation is handled exactly like the default
                    // branch.
                    e == CardDetailsError.UNSUPPORTED_DIGITAL_CARD_OPERATION -> {
                        event.setValue(error)
                    }

                    else -> {
                        event.setValue(error)
                    }
                }
            }
            else -> {
                event.value = error
            }
        }
    }
}
