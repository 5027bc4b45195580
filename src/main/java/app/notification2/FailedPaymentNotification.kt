/*
 * Posts the failed-payment notice by passing fixed title and content resource ids to
 * showNotificationById; nothing depends on input.
 */
package app.notification2

import android.content.Context
import com.galnobex.R

class FailedPaymentNotification(context: Context) : BaseNotification(context) {

    override fun sendNotification() {
        showNotificationById(
            R.string.failed_payment_notification_title,
            R.string.failed_payment_notification_content
        )
    }
}
