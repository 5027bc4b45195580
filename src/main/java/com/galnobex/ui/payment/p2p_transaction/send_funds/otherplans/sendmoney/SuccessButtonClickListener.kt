/*
 * Dialog primary-button handler that closes the fragment with a Success result;
 * ShowSuccessStateLambda attaches it to its success button.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import com.galnobex.core.daldalix.DaldaLixDialogFragment

internal class SuccessButtonClickListener(
    private val fragment: SendToRecipientFragment
) : DaldaLixDialogFragment.PrimaryButtonListener {
    override fun onButtonClick() {
        fragment.closeWithResult(SendToRecipientResult.Success, false)
    }
}
