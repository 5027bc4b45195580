/*
 * Shows the downgraded-to-free notice, handing its title and content string resource ids to
 * showNotificationById unchanged.
 */
package app.notification2

import android.content.Context
import com.galnobex.R

class DowngradedToFreeNotification(context: Context) : BaseNotification(context) {

    override fun sendNotification() {
        showNotificationById(
            R.string.downgraded_to_free_notification_title,
            R.string.downgraded_to_free_notification_content
        )
    }
}
