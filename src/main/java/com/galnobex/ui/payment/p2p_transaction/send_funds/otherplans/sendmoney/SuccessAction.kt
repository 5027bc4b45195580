/*
 * No-argument callback that closes the fragment with a Success result; ShowSuccessLambda uses it
 * as the cancel handler.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

internal class SuccessAction(
    private val fragment: SendToRecipientFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.closeWithResult(SendToRecipientResult.Success, false)
    }
}
