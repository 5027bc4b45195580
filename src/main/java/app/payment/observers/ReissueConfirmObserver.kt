/*
 * Asks the user to confirm a physical card reissue. It first logs a CardReissueRequestedEvent,
 * then shows a title-and-message dialog with Cancel and Continue buttons.
 */
package app.payment.observers

import analytics.events.AnalyticsLogger
import analytics.events.CardReissueRequestedEvent
import androidx.lifecycle.Observer
import app.callbacks4.FragmentHostBindingBase as CallbackDispatcher
import com.afollestad.materialdialogs.MaterialDialog
import com.galnobex.R

class ReissueConfirmObserver(private val fragment: PaymentCardsFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        AnalyticsLogger.logProperty(CardReissueRequestedEvent(), false)
        MaterialDialog.Builder(fragment.requireContext()).apply {
            title(R.string.dialog_physical_card_reissue_confirmation_title)
            content(R.string.dialog_physical_card_reissue_confirmation_message)
            negativeText(R.string.cancel)
            positiveText(R.string.button_continue)
            // Only the positive button gets a callback here: a CallbackDispatcher for the fragment
            // with code 22. Cancel has no handler of its own.
            onPositive(CallbackDispatcher(fragment, 22))
            show()
        }
    }
}
