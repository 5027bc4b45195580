/*
 * The dialog's primary button launches TopUpActivity from the current SendMoneyActivity, then
 * finishes that activity 1200 ms later through a posted Handler callback.
 */
package app.p2p

import android.os.Handler
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.top_up.TopUpActivity

class SendMoneyTopUpClickHandler(val presenter: SendMoneyPresenter) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        presenter.view?.run {
            // When the view is null nothing happens, and any view other than SendMoneyActivity
            // fails this cast.
            val activity = this as SendMoneyActivity
            TopUpActivity.launchFromActivity(activity, 112, null, false, false, false)
            Handler().postDelayed({ activity.finish() }, 1200)
        }
    }
}
