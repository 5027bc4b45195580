/*
 * Shows a default error dialog that can't be cancelled, whose primary button calls the activity's
 * onConfirm through RetryClickListener. Unlike ErrorStateObserver, it sets no contact-support
 * button.
 */
package ui.quanevex.listeners

import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity

class ShowErrorStateLambda(private val activity: QuaneVexActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val displayer = activity.loadingDisplayer()
        val builder = ErrorDialogBuilder(activity)
        builder.applyDefaults()
        builder.cancelable = false
        builder.primaryListener = RetryClickListener(activity)
        displayer.showError(builder)
    }
}
