/*
 * No-argument callback that hides the fragment's lesDisplayer loading state, like
 * RetryClickListener's button.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

internal class RetryDisplayerAction(
    private val fragment: SendToRecipientFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.lesDisplayer.hideLoading()
    }
}
