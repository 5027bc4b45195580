/*
 * Handles a dialog's verify click by opening KYCActivity from the presenter's SendMoneyActivity,
 * marking the start as coming from "Top Up", then hiding that activity's loading indicator.
 */
package app.p2p

import android.content.Intent
import com.galnobex.kyc.ui.KYCActivity
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity

/**
 * Click listener for verify button.
 */
class KycTopUpClickListener(@JvmField val presenter: SendMoneyPresenter) :
        DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        // A null view makes the click do nothing; a non-null view must be a SendMoneyActivity.
        val view = presenter.view as SendMoneyActivity?

        view?.apply {
            startActivity(
                    Intent(
                            view,
                            KYCActivity::class.java
                    ).apply {
                        putExtra("key-kyc-started-from", "Top Up")
                    }
            )
            view.hideLoading()
        }
    }

}
