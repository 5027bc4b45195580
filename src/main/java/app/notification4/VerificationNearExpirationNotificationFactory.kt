/*
 * Builds the notification warning that the user's KYC verification expires soon, with a pluralised
 * title that counts the days left until payload.verificationExpirationDate. Apart from its title
 * and body strings, it matches the ID near-expiration notification: the same channel, colour, icon
 * and auto-cancel, and splash-screen extras with a success status and the resubmit flag set to
 * true. The builder is configured and built in one chained expression, and the resulting
 * Notification is returned.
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
import com.galnobex.kyc.notification.kyc_result.data.contract.KYCVerificationNearExpirationPayload
import com.galnobex.ui.splash.SplashActivity
import intent.createActivityPendingIntent
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.reflect.KClass

class VerificationNearExpirationNotificationFactory(
    application: Application,
    private val resourceManager: ResourceProvider,
) : PayloadNotification<KYCVerificationNearExpirationPayload> {
    private val context: Context = application
    private val channelId = "payments_channel"
    override fun buildNotification(payload: KYCVerificationNearExpirationPayload): Notification? {
        val notification = NotificationBuilder(context, channelId).apply {
            color = context.getColor(DbUtil.notificationColor)
            // Here this. selects the builder's notification property. The local val of the same
            // name is still being initialised and cannot be used inside its own initializer.
            this.notification.icon = DbUtil.notificationIcon
            setAutoCancel(true)

            // Whole days from today to the verification expiry, narrowed to Int. An expiry ten
            // days ahead gives 10, which both picks the plural form and is printed in the title. A
            // past expiry gives a negative count.
            val days =
                ChronoUnit.DAYS.between(LocalDate.now(), payload.verificationExpirationDate).toInt()

            setContentTitle(
                resourceManager.getQuantityString(R.plurals.verification_near_expiration_title, days, days)
            )
            setContentText(resourceManager.getString(R.string.verification_near_expiration_notification_body))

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
        }.build()
        return notification
    }

    override fun getPayloadClass(): KClass<KYCVerificationNearExpirationPayload> {
        return KYCVerificationNearExpirationPayload::class
    }

}
