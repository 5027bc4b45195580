/*
 * Turns a failed-subscription-payment payload into a notification on the "payments_channel"
 * channel. getPayloadClass tells the caller which payload type this builder handles, and
 * buildNotification produces the notification from string resources and the app's notification
 * colour and icon.
 */
package subscriptions

import android.app.Application
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat
import app.common.DbUtil
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.freemium.payment_failed_prompt.data.notification.contract.SubscriptionFailedNotificationData
import com.galnobex.ui.splash.SplashActivity
import intent.PendingIntentFactory
import kotlin.reflect.KClass

/**
 * The notification that the plan's payment failed ("failed-subscription-payment"): the same texts
 * as FailedPaymentNotification; tapping it opens the app.
 */
class CreditAlertFactory(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<SubscriptionFailedNotificationData> {

    /**
     * The application is the context for the builder, the colour lookup and the pending intent.
     */
    private val context: Context = application

    override fun getPayloadClass(): KClass<SubscriptionFailedNotificationData> = SubscriptionFailedNotificationData::class

    /**
     * The payload is never read, so every failed payment gets the same title and text. Auto-cancel
     * removes the notification once it is tapped, and the content intent starts the splash
     * activity with both extra arguments null.
     */
    override fun buildNotification(payload: SubscriptionFailedNotificationData): Notification =
        NotificationCompat.Builder(context, "payments_channel")
            .setColor(context.getColor(DbUtil.notificationColor))
            .setSmallIcon(DbUtil.notificationIcon)
            .setContentTitle(resourceManager.getString(R.string.failed_payment_notification_title))
            .setContentText(resourceManager.getString(R.string.failed_payment_notification_content))
            .setAutoCancel(true)
            .setContentIntent(PendingIntentFactory.createActivityPendingIntent(context, SplashActivity.createIntent(context, null, null)))
            .build()
}
