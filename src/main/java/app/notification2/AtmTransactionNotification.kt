/*
 * Builds a notification for an ATM transaction push payload, picking declined or generic title and
 * message from the transaction status, with the formatted amount as the message argument.
 */
package app.notification2

import android.content.Context
import com.galnobex.R
import com.galnobex.mpsdk.api.io.transaction.TransactionStatus2
import com.galnobex.mpsdk.firebase.message.ATMTransactionPayload
import money2.formatDefault

class AtmTransactionNotification(context: Context, private val payload: ATMTransactionPayload) : BaseNotification(context) {

    override fun sendNotification() {
        when (payload.transactionStatus) {
            TransactionStatus2.DECLINED -> {
                val title = getString(R.string.notification_title_atm_transaction_declined)
                // The safe call means a null amount passes null, not a formatted value, as the
                // format argument.
                val msg = getString(R.string.notification_msg_atm_transaction_declined, payload.amount?.formatDefault())
                showNotification(title, msg)
            }
            else -> {
                val title = getString(R.string.notification_title_atm_transaction)
                val msg = getString(R.string.notification_msg_atm_transaction, payload.amount?.formatDefault())
                showNotification(title, msg)
            }
        }
    }
}
