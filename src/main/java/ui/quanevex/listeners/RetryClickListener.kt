/*
 * Calls the activity's onConfirm on a primary button click; ShowErrorStateLambda attaches it to
 * its error dialog.
 */
package ui.quanevex.listeners

import com.galnobex.core.daldalix.DaldaLixDialogFragment.PrimaryButtonListener
import com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity

class RetryClickListener(private val activity: QuaneVexActivity) : PrimaryButtonListener {
    override fun onButtonClick() = activity.onConfirm()
}
