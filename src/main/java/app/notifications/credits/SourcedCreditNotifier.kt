/*
 * Builds the notification for a sourced credit, filling the message with the payload's amount
 * formatted by formatDefault. Unlike the other credit notifiers it attaches no type extra, so a
 * tap simply opens the splash screen. getPayloadClass tells callers which payload type
 * buildNotification expects.
 */
package app.notifications.credits

import android.app.Application
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.common.DbUtil
import intent.PendingIntentFactory
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.credits.data.notifications.contract.SourcedCreditNotificationPayload
import com.galnobex.ui.splash.SplashActivity
import money2.formatDefault
import kotlin.reflect.KClass

class SourcedCreditNotifier(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<SourcedCreditNotificationPayload> {

    private val context: Context = application
    /**
     * Same id as CreditNotificationChannel; the notification goes to that channel only while the
     * two strings agree.
     */
    private val channelId = "credits_channel_id"

    override fun getPayloadClass(): KClass<SourcedCreditNotificationPayload> = SourcedCreditNotificationPayload::class

    override fun buildNotification(payload: SourcedCreditNotificationPayload): Notification {
        val builder = NotificationCompat.Builder(context, channelId).apply {
            setColor(context.getColor(DbUtil.notificationColor))
            setSmallIcon(DbUtil.notificationIcon)
            setAutoCancel(true)
            setContentTitle(resourceManager.getString(R.string.sourced_credit_notification_title))
            // The formatted amount fills the placeholder in the message resource, while the title
            // takes no argument.
            setContentText(
                resourceManager.getString(
                    R.string.sourced_credit_notification_message,
                    payload.amount.formatDefault()
                )
            )
        }

        // Both extra arguments to createIntent are null, so the launched splash screen receives no
        // notification type.
        builder.setContentIntent(
            PendingIntentFactory.createActivityPendingIntent(
                context,
                SplashActivity.createIntent(context, null, null)
            )
        )
        builder.setAutoCancel(true)

        return builder.build()
    }
}
