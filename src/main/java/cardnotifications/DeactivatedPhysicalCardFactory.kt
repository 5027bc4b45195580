/*
 * Builds the deactivated-physical-card notification from its payload. getPayloadClass names the
 * payload type this builder accepts, and buildNotification turns such a payload into a
 * notification on the payments channel whose text carries the formatted fees due.
 */
package cardnotifications

import android.app.Application
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.common.DbUtil
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.payment_cards.data.notification.contract.DeactivatedPhysicalCardPayload
import com.galnobex.ui.splash.SplashActivity
import intent.PendingIntentFactory
import money2.format
import kotlin.reflect.KClass

/**
 * The notification that the physical card was deactivated for unpaid fees
 * ("deactivated-physical-card"); tapping it opens the app.
 */
class DeactivatedPhysicalCardFactory(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<DeactivatedPhysicalCardPayload> {

    /**
     * The application is kept as a Context for the builder, the colour lookup and the pending
     * intent.
     */
    private val context: Context = application

    override fun getPayloadClass(): KClass<DeactivatedPhysicalCardPayload> = DeactivatedPhysicalCardPayload::class

    override fun buildNotification(payload: DeactivatedPhysicalCardPayload): Notification {
        // The fees are formatted once, and the message serves as both the short text and the
        // big-text body, so the collapsed and expanded views match.
        val message = resourceManager.getString(R.string.deactivated_physical_card_notification_content, payload.feesDue.format())
        // Auto-cancel removes the notification on tap; the content intent starts the splash
        // screen, built with both extra arguments null.
        return NotificationCompat.Builder(context, "payments_channel")
            .setColor(context.getColor(DbUtil.notificationColor))
            .setSmallIcon(DbUtil.notificationIcon)
            .setContentTitle(resourceManager.getString(R.string.deactivated_physical_card_notification_title))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(PendingIntentFactory.createActivityPendingIntent(context, SplashActivity.createIntent(context, null, null)))
            .build()
    }
}
