/*
 * Forwards the success dialog's primary button click to the presenter's attached view, doing
 * nothing when none is attached.
 */
package app.payment.add

import app.payment.add.PaymentCardAddPresenter.Companion.viewOf
import com.galnobex.core.daldalix.DaldaLixDialogFragment

class SuccessDialogListener(
    private val presenter: PaymentCardAddPresenter,
) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        presenter.viewOf()?.showFooter()
    }
}
