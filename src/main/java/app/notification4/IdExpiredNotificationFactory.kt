/*
 * Builds an auto-cancelling notification on the payments channel telling the user their ID has
 * expired; tapping it opens the splash screen with KYC result extras. buildNotification never
 * reads its payload, in line with getPayloadClass returning Any::class, so every payload produces
 * the same title, body and extras. The extras report a successful KYC verification result with the
 * resubmit flag set to true.
 */
package app.notification4

import android.app.Application
import android.app.Notification
import android.content.Context
import android.os.Bundle
import app.resources.ResourceProvider
import app.transition.NotificationBuilder
import app.notifications.core.PayloadNotification
import app.common.DbUtil
import com.galnobex.R
import com.galnobex.ui.splash.SplashActivity
import intent.createActivityPendingIntent
import kotlin.reflect.KClass

class IdExpiredNotificationFactory(
    application: Application,
    private val resourceManager: ResourceProvider,
) : PayloadNotification<Any> {

    private val context: Context = application
    private val channelId = "payments_channel"
    override fun buildNotification(payload: Any): Notification {
        val builder = NotificationBuilder(context, channelId).apply {
            color = context.getColor(DbUtil.notificationColor)
            notification.icon = DbUtil.notificationIcon
            setAutoCancel(true)
            // high priority
            priority = 1

            setContentTitle(resourceManager.getString(R.string.id_expired_title))
            setContentText(resourceManager.getString(R.string.id_expired_notification_body))

            // Both the Bundle keys and their values are looked up from string resources at build
            // time, so whatever reads these extras must use the same resource strings to find
            // them.
            val extras = Bundle().apply {
                putString(
                    resourceManager.getString(R.string.fbase_message_key_type),
                    resourceManager.getString(R.string.fbase_message_type_kyc_verification_result)
                )
                putString(
                    resourceManager.getString(R.string.fbase_message_key_status),
                    context.getString(R.string.fbase_message_value_success)
                )
                putBoolean(
                    resourceManager.getString(R.string.fbase_message_key_kyc_id_resubmit), true
                )
            }
            contentIntent = createActivityPendingIntent(
                context = context,
                intent = SplashActivity.createIntent(context, extras, null)
            )

        }

        return builder.build()
    }

    override fun getPayloadClass(): KClass<Any> = Any::class
}
