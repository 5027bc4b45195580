/*
 * Shows a notification whose title and message come from the eligible_for_paid_for_free string
 * resources. The intent returned by createContentIntent comes from SplashActivity.createIntent,
 * called with this object and two nulls.
 */
package notification2

import android.content.Context
import android.content.Intent
import app.notification2.BaseNotification
import com.galnobex.R
import com.galnobex.ui.splash.SplashActivity

class EligibleForFreeNotification(context: Context) :
    BaseNotification(context) {

    override fun sendNotification() {
        showNotificationById(
            titleId = R.string.eligible_for_paid_for_free_notification_title,
            messageId = R.string.eligible_for_paid_for_free_notification_subtitle,
        )
    }

    override fun createContentIntent(): Intent {
        return SplashActivity.createIntent(
            this,
            null,
            null,
        )
    }
}
