/*
 * Action given to the KYC limit error screen; running it calls setUnitValue on the view model's
 * description error event.
 */
package p2p.sendmoney

import app.livedata.setUnitValue
import com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel

/**
 * Dismiss error action.
 */
internal class DismissErrorAction(
    private val viewModel: SendMoneyViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.descriptionErrorEvent.setUnitValue()
    }
}
