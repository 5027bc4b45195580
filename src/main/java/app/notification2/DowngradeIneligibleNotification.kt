/*
 * Shows the not-eligible downgrade notice from two string resource ids and makes its tap intent a
 * plain SplashActivity intent, passing null for both the bundle and the last argument.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import com.galnobex.R
import com.galnobex.ui.splash.SplashActivity

class DowngradeIneligibleNotification(private val context: Context) : BaseNotification(context) {

    override fun sendNotification() {
        showNotificationById(
            R.string.downgraded_to_free_notification_not_eligible_title,
            R.string.downgraded_to_free_notification_not_eligible_content
        )
    }

    override fun createContentIntent(): Intent = SplashActivity.createIntent(context, null, null)
}
