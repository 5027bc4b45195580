/*
 * Configures an error dialog builder. It sets a custom message when a non-zero resource id is
 * given, and it makes the primary button call RetryClickListener, which hides loading.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import com.galnobex.core.daldalix.ErrorDialogBuilder

internal class ShowErrorLambda(
    private val messageResId: Int?,
    private val fragment: SendToRecipientFragment
) : Function1<ErrorDialogBuilder, Unit> {
    override fun invoke(builder: ErrorDialogBuilder) {
        // A resource id of 0 keeps the default message
        if (messageResId != null && messageResId.toInt() != 0) {
            // The null check just above means this non-null assertion cannot throw.
            builder.setPrimaryMessageRes(messageResId!!.toInt())
        }
        builder.primaryListener = RetryClickListener(fragment)
    }
}
