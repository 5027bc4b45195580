/*
 * Posts the payment-expiry notice, reusing the expiry widget's info title and message resource ids
 * through showNotificationById.
 */
package app.notification2

import android.content.Context
import com.galnobex.R

class PaymentExpiryNotification(context: Context) : BaseNotification(context) {

    override fun sendNotification() {
        showNotificationById(
            R.string.payment_expires_widget_info_title,
            R.string.payment_expires_widget_info_message
        )
    }
}
