/*
 * Shows a notification whose title and message come from the paid_plan_is_now_free string
 * resources. createContentIntent returns the intent from SplashActivity.createIntent, called with
 * this object and two null arguments.
 */
package notification2

import android.content.Context
import android.content.Intent
import app.notification2.BaseNotification
import com.galnobex.R
import com.galnobex.ui.splash.SplashActivity

class PaidPlanFreeNotification(context: Context) :
    BaseNotification(context) {

    override fun sendNotification() {
        showNotificationById(
            titleId = R.string.paid_plan_is_now_free_notification_title,
            messageId = R.string.paid_plan_is_now_free_notification_subtitle,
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
