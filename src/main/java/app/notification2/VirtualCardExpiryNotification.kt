/*
 * Posts the virtual card expiry notice by passing fixed title and subtitle resource ids to
 * showNotificationById.
 */
package app.notification2

import android.content.Context
import com.galnobex.R

class VirtualCardExpiryNotification(context: Context) : BaseNotification(context) {

    override fun sendNotification() {
        showNotificationById(
            R.string.virtual_card_expiration_notification_title,
            R.string.virtual_card_expiration_notification_subtitle
        )
    }
}
