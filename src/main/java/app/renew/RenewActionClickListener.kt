/*
 * Dialog primary-button listener that makes the renewal activity run fetchCardByType.
 */
package app.renew

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.payment_cards.renew.ui.RenewPaymentCardActivity

class RenewActionClickListener(private val activity: RenewPaymentCardActivity) :
    DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        activity.fetchCardByType()
    }
}
