/*
 * On the primary button click, fires the presenter's verificationSuccessClosed event and then
 * dismisses the view, in that order.
 */
package app.notification.router

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import app.livedata.setUnitValue

internal class VerifiedDialogClickListener(private val notificationPresenter: NotificationPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        notificationPresenter.run {
            mutableVerificationSuccessClosed.setUnitValue()
            view.dismiss()
        }
    }
}
