package ui.quanevex.listeners

import com.galnobex.core.daldalix.DaldaLixDialogFragment.SecondaryButtonListener
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity

/**
 * Secondary-button action for the error dialog's contact-support option.
 */
class ContactSupportClickListener(private val activity: QuaneVexActivity) : SecondaryButtonListener {
    override fun onButtonClick() {
        // Clears the loading state and has the presenter sign the user in to the support chat,
        // which then opens the messenger. The screen stays open, as finishing it would drop that
        // request before the messenger opens.
        activity.loadingDisplayer().hideLoading()
        activity.presenter().dismiss()
    }
}
