/*
 * Handles a failed card reissue. It always logs an error result event, and then, for a non-null
 * error, either shows a snackbar or posts the error to errorEvents. Only an API error with code
 * CARD_REISSUING_REFUSED_GAMBLERS gets the snackbar. Any other code, or any other error type, goes
 * to errorEvents.
 */
package app.cards.virtual

import analytics.events.AnalyticsLogger
import analyticsresults.VirtualCardResultEvent
import com.galnobex.R
import com.galnobex.network_2.exception.CustomAPIException
import norvatra.DaldaLixValues
import norvatra.NoOpAction
import app.resource.Resource

internal class CardReissueErrorHandler(private val viewModel: EmptyVirtualCardViewModel) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        AnalyticsLogger.logEvent(VirtualCardResultEvent("error"))
        // A null error is still logged as an analytics event, but nothing is posted.
        if (error != null) {
            // The error is wrapped in an error Resource and read back before the type check.
            // errorEvents still receives the original error object.
            val throwable = Resource.error<Any?>(error).throwable
            if (throwable is CustomAPIException) {
                when (throwable.response.error?.code) {
                    "CARD_REISSUING_REFUSED_GAMBLERS" -> {
                        val resources = viewModel.resourceManager
                        val subtitle = resources.getString(R.string.virtual_card_reissue_error_subtitle)
                        val supportText = resources.getString(R.string.global_btn_contact_support)
                        // The snackbar pairs the contact-support label with SupportClickAction,
                        // which fires the view model's top-up event. It also shows a close icon
                        // and an OK button.
                        viewModel.snackbarEvents.value =
                            DaldaLixValues(
                                null,
                                R.string.virtual_card_reissue_error_title,
                                subtitle,
                                0,
                                R.drawable.ic_error_generic,
                                supportText,
                                R.string.ok,
                                SupportClickAction(viewModel),
                                null,
                                0,
                                null,
                                true,
                                false,
                                R.drawable.ic_close,
                                NoOpAction
                            )
                    }
                    else -> viewModel.errorEvents.value = error
                }
            } else {
                viewModel.errorEvents.value = error
            }
        }
    }
}
