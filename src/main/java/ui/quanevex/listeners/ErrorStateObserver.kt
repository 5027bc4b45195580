package ui.quanevex.listeners

import androidx.lifecycle.Observer
import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity

/**
 * Shows the same default error for any emitted throwable. The throwable itself is never read.
 */
class ErrorStateObserver(private val activity: QuaneVexActivity) : Observer<Throwable> {
    override fun onChanged(it: Throwable) {
        val displayer = activity.loadingDisplayer()
        val builder = ErrorDialogBuilder(activity)
        builder.applyDefaults()
        // Not cancelable, so the user must pick finish or contact support. Finish closes the
        // screen; contact support opens the support chat over it.
        builder.cancelable = false
        builder.primaryListener = FinishActivityClickListener(activity)
        builder.setSecondaryButtonTextRes(R.string.global_btn_contact_support)
        builder.secondaryListener = ContactSupportClickListener(activity)
        displayer.showError(builder)
    }
}
