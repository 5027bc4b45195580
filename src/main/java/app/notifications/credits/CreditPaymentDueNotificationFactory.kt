/*
 * Builds the installment-due notification on the credits channel. A days-left count picks the
 * title, the message is fixed, and it uses the app colour and icon. Tapping it opens the dashboard
 * through SplashActivity.
 */
package app.notifications.credits

import android.app.Application
import android.app.Notification
import android.content.Context
import android.os.Bundle
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import app.transition.NotificationBuilder
import app.common.DbUtil
import com.galnobex.R
import com.galnobex.credits.data.notifications.contract.CreditPaymentDuePayload
import com.galnobex.ui.splash.SplashActivity
import intent.PendingIntentFactory
import kotlin.reflect.KClass

class CreditPaymentDueNotificationFactory(
    application: Application,
    val resourceManager: ResourceProvider
) : PayloadNotification<CreditPaymentDuePayload> {
    val context: Context = application
    val channelId: String = "credits_channel_id"

    override fun getPayloadClass(): KClass<CreditPaymentDuePayload> {
        return CreditPaymentDuePayload::class
    }

    override fun buildNotification(payload: CreditPaymentDuePayload): Notification {
        return NotificationBuilder(context, channelId).apply {
            color = context.getColor(DbUtil.notificationColor)
            baseNotification.icon = DbUtil.notificationIcon
            setAutoCancel(true)
            // Zero days gets the due-today title; any other count, negative included, is formatted
            // into the other title, so a daysLeft of 3 fills that title's argument with 3.
            if (payload.daysLeft == 0) {
                setContentTitle(resourceManager.getString(R.string.notification_credit_installment_due_today_title))
            } else {
                setContentTitle(resourceManager.getString(R.string.notification_credit_installment_due_title, payload.daysLeft))
            }
            setContentText(resourceManager.getString(R.string.notification_credit_installment_due_message))
            // The extra matches the one the other credit factories build, so the splash activity
            // gets the same open-dashboard action.
            val bundle = Bundle().apply {
                putString(resourceManager.getString(R.string.fbase_message_key_type), "credit-notification-open-dashboard")
            }
            contentIntent = PendingIntentFactory.createActivityPendingIntent(context, SplashActivity.createIntent(context, bundle, null))
        }.build()
    }
}
