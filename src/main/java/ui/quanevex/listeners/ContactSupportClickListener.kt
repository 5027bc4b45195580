package ui.quanevex.listeners

import com.galnobex.core.daldalix.DaldaLixDialogFragment.SecondaryButtonListener
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity

/**
 * Secondary-button action for the error dialog's contact-support option.
 */
class ContactSupportClickListener(private val activity: QuaneVexActivity) : SecondaryButtonListener {
    override fun onButtonClick() {
        // Clears the loading state and dismisses the presenter before finishing, so neither
        // outlives the activity.
        activity.loadingDisplayer().hideLoading()
        activity.presenter().dismiss()
        activity.finish()
    }
}
