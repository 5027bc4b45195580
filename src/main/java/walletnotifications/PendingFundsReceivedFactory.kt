/*
 * Builds the notification for received money that is held pending. The message names the amount,
 * formatted with formatDefault(), and the sender's display name. Unlike walletNotification, a tap
 * opens the Intent that intentFactory builds from this payload rather than the splash screen. The
 * channel, color, icon, big-text style and auto-cancel are the same.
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
import com.galnobex.transactions.notification.data.contract.PendingFundsReceivedNotificationPayload
import intent.PendingIntentFactory
import money2.formatDefault
import kotlin.reflect.KClass

/**
 * The notification of money received but held pending ("pending-funds-received"); tapping it opens
 * what the intent factory builds for the payload's cause.
 */
class PendingFundsReceivedFactory(
    application: Application,
    private val resourceManager: ResourceProvider,
    private val intentFactory: (PendingFundsReceivedNotificationPayload) -> Intent
) : PayloadNotification<PendingFundsReceivedNotificationPayload> {

    private val context: Context = application

    override fun getPayloadClass(): KClass<PendingFundsReceivedNotificationPayload> = PendingFundsReceivedNotificationPayload::class

    override fun buildNotification(payload: PendingFundsReceivedNotificationPayload): Notification {
        // The amount fills the string's first argument and the sender's display name fills the
        // second.
        val message = resourceManager.getString(
            R.string.kyc_pending_p2p_notification_content, payload.amount.formatDefault(), payload.sender.displayName
        )
        // Posted on payments_channel, the same channel id that walletNotification uses; the
        // message doubles as the expanded big text.
        return NotificationCompat.Builder(context, "payments_channel")
            .setColor(context.getColor(DbUtil.notificationColor))
            .setSmallIcon(DbUtil.notificationIcon)
            .setContentTitle(resourceManager.getString(R.string.service_pending_p2p_notification_title))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(PendingIntentFactory.createActivityPendingIntent(context, intentFactory(payload)))
            .build()
    }
}
