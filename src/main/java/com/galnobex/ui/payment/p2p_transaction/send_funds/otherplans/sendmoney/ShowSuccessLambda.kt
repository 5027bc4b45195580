/*
 * Sets up the success state with a title, a free-transfers prompt above the button and a Learn
 * more button that opens the prompt through LearnMoreClickListener. Cancelling closes the fragment
 * with Success through SuccessAction.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import com.galnobex.R
import com.galnobex.core.daldalix.SuccessStateBuilder

internal class ShowSuccessLambda(
    private val fragment: SendToRecipientFragment
) : Function1<SuccessStateBuilder, Unit> {
    override fun invoke(builder: SuccessStateBuilder) {
        builder.setPrimaryMessageRes(R.string.bank_transfer_success_title)
        builder.textAboveButtonVisible = true
        builder.textAboveButton = fragment.resourceManager.getString(R.string.bank_transfer_success_free_transfers_prompt_message)
        builder.navigationIconVisible = true
        // Dismissing without pressing the button still reports Success to the caller.
        builder.onCancelCallback = SuccessAction(fragment)
        builder.setPrimaryButtonTextRes(R.string.learn_more)
        builder.primaryListener = LearnMoreClickListener(fragment)
        // The dialog does not close itself here because LearnMoreClickListener closes the fragment
        // after starting the prompt activity.
        builder.closeOnPrimaryClick = false
    }
}
