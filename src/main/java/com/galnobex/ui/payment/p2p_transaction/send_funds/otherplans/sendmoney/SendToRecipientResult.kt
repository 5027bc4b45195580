/*
 * Closed set of outcomes the send-to-recipient flow can report. Each one is a stateless parcelable
 * singleton, so it can be passed in a Bundle between screens.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SendToRecipientResult : Parcelable {
    @Parcelize
    object Success : SendToRecipientResult()

    @Parcelize
    object RequestPayerAddress : SendToRecipientResult()

    @Parcelize
    object RequestSourceOfFunds : SendToRecipientResult()

    @Parcelize
    object DeclareKycSourceOfFunds : SendToRecipientResult()
}
