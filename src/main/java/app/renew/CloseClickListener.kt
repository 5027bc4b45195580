/*
 * Dialog primary-button listener that closes the renewal screen by finishing its activity.
 */
package app.renew

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.payment_cards.renew.ui.RenewPaymentCardActivity

class CloseClickListener(private val activity: RenewPaymentCardActivity) :
    DaldaLixDialogFragment.PrimaryButtonListener {

    override fun onButtonClick() {
        activity.finish()
    }
}
