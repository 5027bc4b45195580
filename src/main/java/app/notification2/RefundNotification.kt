/*
 * Shows a refund notification that names the sender and the formatted refund amount.
 */
package app.notification2

import android.content.Context
import com.galnobex.R
import com.galnobex.mpsdk.firebase.message.RefundTransactionPayload
import money2.formatDefault

class RefundNotification(
    context: Context,
    private val refundPayload: RefundTransactionPayload
) : BaseNotification(context) {

    override fun sendNotification() {
        // Both strings come from the Context's own getString, not from getLocalizedString, so the
        // Lokalise lookup is not used here.
        val title = getString(R.string.notification_refund_transaction_title)
        val message = getString(
            R.string.notification_refund_transaction_message,
            refundPayload.sender,
            refundPayload.amount.formatDefault()
        )
        showNotification(title, message)
    }
}
