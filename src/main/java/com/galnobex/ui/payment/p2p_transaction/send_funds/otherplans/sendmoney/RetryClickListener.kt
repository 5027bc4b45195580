/*
 * Dialog primary-button handler that hides the loading state shown through the fragment's
 * lesDisplayer when pressed.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class RetryClickListener(
    private val fragment: SendToRecipientFragment
) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        fragment.lesDisplayer.hideLoading()
    }
}
