/*
 * Refreshes the send button in the SendMoneyActivity's sendMoneyFragment, then hides loading
 * through BasePresenterActivity; a null view or fragment skips that step.
 */
package app.p2p

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import app.ui.BasePresenterActivity

/**
 * Listener for the secondary (cancel) button of the verification-needed error in
 * [com.galnobex.core.daldalix.DaldaLixDialogFragment].
 */
class SendMoneySecondaryClickListener(@JvmField val presenter: SendMoneyPresenter) :
        DaldaLixDialogFragment.SecondaryButtonListener {

    /**
     * A non-null view must be both activity types, or either cast throws.
     */
    override fun onButtonClick() {
        (presenter.view as SendMoneyActivity?)?.sendMoneyFragment?.updateSendButton()
        (presenter.view as BasePresenterActivity<*>?)?.hideLoading()
    }

}
