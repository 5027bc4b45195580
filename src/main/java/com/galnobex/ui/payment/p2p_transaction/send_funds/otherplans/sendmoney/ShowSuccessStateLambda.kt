/*
 * Simpler success state than ShowSuccessLambda, with no prompt text. It shows the bank transfer
 * success title, and its primary button closes the fragment with Success through
 * SuccessButtonClickListener.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import com.galnobex.R
import com.galnobex.core.daldalix.SuccessStateBuilder

internal class ShowSuccessStateLambda(
    private val fragment: SendToRecipientFragment
) : Function1<SuccessStateBuilder, Unit> {
    override fun invoke(builder: SuccessStateBuilder) {
        builder.setPrimaryMessageRes(R.string.bank_transfer_success_title)
        builder.primaryListener = SuccessButtonClickListener(fragment)
    }
}
