/*
 * Builds the notification warning that the user's ID expires soon, with a pluralised title that
 * counts the days left until payload.expirationDate. Colour, icon, auto-cancel, channel and extras
 * follow the expired-ID notification, and a tap opens the splash screen. The extras report a
 * successful KYC verification result with the resubmit flag set to true. getPayloadClass reports
 * KYCIDNearExpirationPayload as the payload type this factory accepts.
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
import com.galnobex.kyc.notification.kyc_result.data.contract.KYCIDNearExpirationPayload
import com.galnobex.ui.splash.SplashActivity
import intent.createActivityPendingIntent
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.reflect.KClass

class IdNearExpirationNotificationFactory(
    application: Application,
    private val resourceManager: ResourceProvider,
) : PayloadNotification<KYCIDNearExpirationPayload> {
    private val context: Context = application
    private val channelId = "payments_channel"
    override fun buildNotification(payload: KYCIDNearExpirationPayload): Notification? {
        val builder = NotificationBuilder(context, channelId).apply {
            color = context.getColor(DbUtil.notificationColor)
            notification.icon = DbUtil.notificationIcon
            setAutoCancel(true)

            // ChronoUnit.DAYS.between counts whole days from today's local date to the expiration
            // date, and the count is negative once that date has passed. For example, an expiry
            // three days ahead gives 3, whatever the time of day, because only dates are compared.
            val days =
                ChronoUnit.DAYS.between(LocalDate.now(), payload.expirationDate).toInt()
            // days is passed twice: as the quantity that picks the plural form and as the format
            // argument shown in the text, so 3 selects the plural form for three and prints 3.
            setContentTitle(
                resourceManager.getQuantityString(
                    R.plurals.id_near_expirationt_title,
                    days,
                    days
                )
            )
            setContentText(resourceManager.getString(R.string.id_near_expiration_notification_body))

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

    override fun getPayloadClass(): KClass<KYCIDNearExpirationPayload> {
        return KYCIDNearExpirationPayload::class
    }

}
