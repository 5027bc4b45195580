/*
 * Builds the notification for an overdue credit installment; no payload fields are used. Tapping
 * it opens the splash screen carrying a message-type extra that names the dashboard action, and it
 * posts on the shared credits channel.
 */
package app.notifications.credits

import android.app.Application
import android.app.Notification
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.common.DbUtil
import intent.PendingIntentFactory
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.ui.splash.SplashActivity
import kotlin.reflect.KClass

class InstallmentOverdueNotifier(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<Unit> {

    private val context: Context = application
    /**
     * Has to equal the id in CreditNotificationChannel for the notification to appear on that
     * channel.
     */
    private val channelId = "credits_channel_id"

    override fun getPayloadClass(): KClass<Unit> = Unit::class

    override fun buildNotification(payload: Unit): Notification {
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setColor(context.getColor(DbUtil.notificationColor))
            setSmallIcon(DbUtil.notificationIcon)
            setAutoCancel(true)
            setContentTitle(resourceManager.getString(R.string.notification_credit_installment_overdue_title))
            setContentText(resourceManager.getString(R.string.notification_credit_installment_due_message))
        }

        val data = Bundle().apply {
            putString(
                resourceManager.getString(R.string.fbase_message_key_type),
                "credit-notification-open-dashboard"
            )
        }
        // SplashActivity.createIntent receives the type bundle as its second argument and null as
        // the third; PendingIntentFactory then wraps the result so a tap starts that activity.
        val intent = SplashActivity.createIntent(context, data, null)
        builder.setContentIntent(PendingIntentFactory.createActivityPendingIntent(context, intent))
        builder.setAutoCancel(true)

        return builder.build()
    }
}
