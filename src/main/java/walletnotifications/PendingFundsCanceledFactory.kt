/*
 * Builds the notification for pending funds sent back to their sender. The message names the
 * amount, formatted with format(), and the sender's display name. Unlike walletNotification, a tap
 * opens the Intent that intentFactory builds from the payload rather than the splash screen. The
 * channel, color, icon and auto-cancel are the same.
 */
package walletnotifications

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.common.DbUtil
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.transactions.notification.data.contract.PendingFundsCanceledNotificationPayload
import intent.PendingIntentFactory
import money2.format
import kotlin.reflect.KClass

/**
 * The notification of pending money sent back to its sender ("pending-funds-canceled"); tapping it
 * opens what the intent factory builds for the payload.
 */
class PendingFundsCanceledFactory(
    application: Application,
    private val resourceManager: ResourceProvider,
    private val intentFactory: (PendingFundsCanceledNotificationPayload) -> Intent
) : PayloadNotification<PendingFundsCanceledNotificationPayload> {

    private val context: Context = application

    override fun getPayloadClass(): KClass<PendingFundsCanceledNotificationPayload> = PendingFundsCanceledNotificationPayload::class

    override fun buildNotification(payload: PendingFundsCanceledNotificationPayload): Notification {
        // The same message fills the collapsed text and the BigTextStyle, so the expanded
        // notification shows it whole.
        val message = resourceManager.getString(
            R.string.pending_funds_canceled_notification_content, payload.amount.format(), payload.sender.displayName
        )
        // intentFactory is called once, while the notification is built; setAutoCancel removes the
        // notification when it is tapped.
        return NotificationCompat.Builder(context, "payments_channel")
            .setColor(context.getColor(DbUtil.notificationColor))
            .setSmallIcon(DbUtil.notificationIcon)
            .setContentTitle(resourceManager.getString(R.string.pending_funds_canceled_notification_title))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(PendingIntentFactory.createActivityPendingIntent(context, intentFactory(payload)))
            .build()
    }
}
