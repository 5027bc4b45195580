/*
 * Shows a top-up notification for a Brivatec transaction payload, but only for the PROCESSED and
 * PENDING statuses; each uses its own title and body with the formatted amount as the body
 * argument.
 */
package app.notification2

import android.content.Context
import com.galnobex.R
import com.galnobex.mpsdk.firebase.message.BrivatecNotifStatus
import com.galnobex.mpsdk.firebase.message.BrivatecTransactionPayload
import money2.formatDefault

class BrivatecNotification(context: Context, private val payload: BrivatecTransactionPayload) : BaseNotification(context) {

    override fun sendNotification() {
        when (payload.status) {
            BrivatecNotifStatus.PROCESSED -> {
                val title = getString(R.string.notification_brivatec_top_up_title)
                val msg = getString(R.string.notification_brivatec_top_up_body, payload.amount.formatDefault())
                showNotification(title, msg)
            }
            BrivatecNotifStatus.PENDING -> {
                // Pending reuses the P2P pending title string but has its own body text.
                val title = getString(R.string.service_pending_p2p_notification_title)
                val msg = getString(R.string.notification_brivatec_pending_body, payload.amount.formatDefault())
                showNotification(title, msg)
            }
            else -> {
            }
        }
    }
}
