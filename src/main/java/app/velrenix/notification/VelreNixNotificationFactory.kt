/*
 * Builds the notification for a UtilityBillReceivedPayload on the utility bills channel, with a
 * resource title and a message filled with the payload's amount and provider name. Tapping it
 * starts SplashActivity with a bundle holding a message type and a deep-link URI that ends in the
 * subscriptionId. String lookups such as getValue run on resourceManager, to which
 * ResourceProvider is delegated.
 */
package app.velrenix.notification

import android.app.Application
import android.app.Notification
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.common.DbUtil
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import com.galnobex.R
import com.galnobex.ui.splash.SplashActivity
import com.galnobex.utility_bills.data.notifications.contract.UtilityBillReceivedPayload
import intent.PendingIntentFactory
import kotlin.reflect.KClass

class VelreNixNotificationFactory(
    application: Application,
    private val resourceManager: ResourceProvider,
) : PayloadNotification<UtilityBillReceivedPayload>, ResourceProvider by resourceManager {

    private val context: Context = application

    /**
     * Must equal the id in VelreNixNotificationChannelFactory, or the notification targets a
     * channel that was never created.
     */
    private val channelId: String = "utility_bills_channel_id"

    override fun getPayloadClass(): KClass<UtilityBillReceivedPayload> = UtilityBillReceivedPayload::class

    override fun buildNotification(payload: UtilityBillReceivedPayload): Notification {
        return NotificationCompat.Builder(context, channelId).apply {
            // getColor takes a color resource id, so notificationColor must be a resource id, not
            // a raw color value.
            setColor(context.getColor(DbUtil.notificationColor))
            setSmallIcon(DbUtil.notificationIcon)
            // The notification is dismissed once the user taps it.
            setAutoCancel(true)
            setContentTitle(getValue(R.string.notification_utility_bills_received_title))
            setContentText(
                argKey(R.string.notification_utility_bills_received_message).formatWithArgs(
                    arrayOf(payload.amount.asString(), payload.providerName),
                )
            )

            // This bundle goes to SplashActivity. VelreNixNotificationHandler reads the deep
            // link back under the same key.
            val splashActivityBundle = Bundle().also {
                it.putString(
                    getValue(R.string.fbase_message_key_type),
                    "ub-received-notification-open-invoices",
                )

                // For example, a subscriptionId of 42 makes 42 the last path segment of this URI.
                val uri = Uri.parse("examplepay://utility_bills/invoices/${payload.subscriptionId}")

                it.putParcelable("arg-deep-link-uri", uri)
            }

            val contentIntent = SplashActivity.createIntent(context, splashActivityBundle, null)

            // Wrapping the intent in an activity PendingIntent lets the system start
            // SplashActivity when the notification is tapped, long after this method has returned.
            setContentIntent(contentIntent.let { intent ->
                PendingIntentFactory.createActivityPendingIntent(context, intent)
            })
        }.build()
    }

}
