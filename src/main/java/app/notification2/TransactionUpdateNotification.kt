/*
 * Builds a P2P transfer notification for one of three update kinds, chosen by the caller through
 * TransactionUpdateType rather than read from the payload. Every kind formats the payload amount
 * and names the other party, using a literal "unknown" when that party's fields are null.
 */
package app.notification2

import android.content.Context
import com.galnobex.R
import com.galnobex.mpsdk.firebase.message.TransactionUpdate
import money2.formatDefault

class TransactionUpdateNotification(ctx: Context, private val type: TransactionUpdateType, private val payload: TransactionUpdate) : BaseNotification(ctx) {

    /**
     * Each constant has its own branch in sendNotification; the when there has no else, so all
     * three are listed explicitly.
     */
    enum class TransactionUpdateType {
        RECEIVER_PROCESSED,
        SENDER_PROCESSED,
        SENDER_AUTO_REVERSED
    }
    override fun sendNotification() {
        when (type) {
            TransactionUpdateType.RECEIVER_PROCESSED -> {
                val title =
                    getLocalizedString(R.string.notification_p2p_receiver_funds_processed_title)
                // The name falls back to the sender email, then to "unknown": a null name with an
                // email present shows the email.
                val senderName = payload.senderName ?: payload.senderEmail ?: "unknown"
                val msg = getFormattedString(
                    R.string.notification_p2p_receiver_funds_processed_message,
                    payload.amount.formatDefault(),
                    senderName
                )
                showNotification(title, msg)
            }
            TransactionUpdateType.SENDER_PROCESSED -> {
                val title =
                    getLocalizedString(R.string.notification_p2p_sender_funds_processed_title)
                val msg = getFormattedString(
                    R.string.notification_p2p_sender_funds_processed_message,
                    payload.amount.formatDefault(),
                    payload.recipientPhone ?: "unknown"
                )
                showNotification(title, msg)
            }
            // Auto-reversal reuses the sender's recipient-phone fallback but takes the generic
            // reversed title.
            TransactionUpdateType.SENDER_AUTO_REVERSED -> {
                val title =
                    getLocalizedString(R.string.transaction_reversed)
                val msg = getFormattedString(
                    R.string.notification_p2p_sender_automated_canceling_message,
                    payload.amount.formatDefault(),
                    payload.recipientPhone ?: "unknown"
                )
                showNotification(title, msg)
            }
        }

    }
}
