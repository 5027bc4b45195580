/*
 * Finishes the QuaneVexActivity on a primary button click; ErrorStateObserver uses it as its
 * dialog's finish button.
 */
package ui.quanevex.listeners

import com.galnobex.core.daldalix.DaldaLixDialogFragment.PrimaryButtonListener
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity

class FinishActivityClickListener(private val activity: QuaneVexActivity) : PrimaryButtonListener {
    override fun onButtonClick() = activity.finish()
}
