/*
 * Turns a credit application result payload into an Android notification on the credits channel.
 * buildNotification picks title and message string resources from the payload status, and for
 * closed-by-customer also from the reason. It then builds through NotificationBuilder with the
 * app's notification colour and icon. Every branch taps through to buildDashboardIntent, which
 * opens SplashActivity with an extra marking the open-dashboard action, and every notification
 * cancels itself when tapped.
 */
package app.notifications.credits

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import app.transition.NotificationBuilder
import app.common.DbUtil
import com.galnobex.R
import com.galnobex.credits.data.notifications.contract.CreditApplicationResultPayload
import com.galnobex.credits.data.notifications.contract.NotificationCreditApplicationStatus
import com.galnobex.credits.data.notifications.contract.NotificationCreditApplicationStatusReason
import com.galnobex.ui.splash.SplashActivity
import intent.PendingIntentFactory
import kotlin.reflect.KClass

class CreditApplicationNotificationFactory(
    application: Application,
    val resourceManager: ResourceProvider
) : PayloadNotification<CreditApplicationResultPayload> {
    /**
     * The Application itself serves as the context for colours, intents and the builder.
     */
    val context: Context = application
    /**
     * The same channel id string is used by the other credit notification factories.
     */
    val channelId: String = "credits_channel_id"

    /**
     * Reports the payload type this factory builds notifications for.
     */
    override fun getPayloadClass(): KClass<CreditApplicationResultPayload> {
        return CreditApplicationResultPayload::class
    }

    /**
     * Builds a fresh intent per call: a bundle maps the key from the fbase_message_key_type
     * resource to credit-notification-open-dashboard, and SplashActivity.createIntent wraps it
     * with null as the third argument.
     */
    fun buildDashboardIntent(): Intent {
        val bundle = Bundle().apply {
            putString(resourceManager.getString(R.string.fbase_message_key_type), "credit-notification-open-dashboard")
        }
        return SplashActivity.createIntent(context, bundle, null)
    }

    override fun buildNotification(payload: CreditApplicationResultPayload): Notification {
        // The when is an expression over the status enum, so it must stay exhaustive: adding a
        // status means adding a branch here or the file stops compiling.
        return when (payload.status) {
            // Both pending-signature statuses, for new and current cardholders, share the
            // documents-pending text.
            NotificationCreditApplicationStatus.PENDING_SIGNATURE, NotificationCreditApplicationStatus.PENDING_SIGNATURE_CURRENT_CARDHOLDER -> {
                val applicationContext = context
                val contentTitle = resourceManager.getString(R.string.notification_credit_documents_pending_title)
                val contentText = resourceManager.getString(R.string.notification_credit_documents_pending_message)
                val notificationIntent = buildDashboardIntent()
                NotificationBuilder(applicationContext, channelId).apply {
                    // getColor turns the colour resource id into a colour value before it is set.
                    color = applicationContext.getColor(DbUtil.notificationColor)
                    baseNotification.icon = DbUtil.notificationIcon
                    // Auto-cancel removes the notification once the user taps it.
                    setAutoCancel(true)
                    setContentTitle(contentTitle)
                    setContentText(contentText)
                    // PendingIntentFactory wraps the dashboard intent so that tapping the
                    // notification starts the activity.
                    contentIntent = PendingIntentFactory.createActivityPendingIntent(applicationContext, notificationIntent)
                }.build()
            }
            // Both rejection statuses show the same rejected text.
            NotificationCreditApplicationStatus.REJECTED, NotificationCreditApplicationStatus.REJECTED_CURRENT_CARDHOLDER -> {
                val applicationContext = context
                val contentTitle = resourceManager.getString(R.string.notification_credit_application_rejected_title)
                val contentText = resourceManager.getString(R.string.notification_credit_application_rejected_message)
                val notificationIntent = buildDashboardIntent()
                NotificationBuilder(applicationContext, channelId).apply {
                    color = applicationContext.getColor(DbUtil.notificationColor)
                    baseNotification.icon = DbUtil.notificationIcon
                    setAutoCancel(true)
                    setContentTitle(contentTitle)
                    setContentText(contentText)
                    contentIntent = PendingIntentFactory.createActivityPendingIntent(applicationContext, notificationIntent)
                }.build()
            }
            // Closed-by-customer is the only status whose text also depends on the reason.
            NotificationCreditApplicationStatus.CLOSED_BY_CUSTOMER -> {
                // Only the refused-offer reason gets the annulled title; any other reason, null
                // included, falls to the could-not-reach-user text.
                if (payload.reason == NotificationCreditApplicationStatusReason.CUSTOMER_REFUSED_OFFER) {
                    val applicationContext = context
                    val contentTitle = resourceManager.getString(R.string.notification_credit_application_anulled_title)
                    val contentText = resourceManager.getString(R.string.notification_credit_application_rejected_by_user_message)
                    val notificationIntent = buildDashboardIntent()
                    NotificationBuilder(applicationContext, channelId).apply {
                        color = applicationContext.getColor(DbUtil.notificationColor)
                        baseNotification.icon = DbUtil.notificationIcon
                        setAutoCancel(true)
                        setContentTitle(contentTitle)
                        setContentText(contentText)
                        contentIntent = PendingIntentFactory.createActivityPendingIntent(applicationContext, notificationIntent)
                    }.build()
                } else {
                    val applicationContext = context
                    val contentTitle = resourceManager.getString(R.string.notification_credit_application_declined_not_able_to_reach_user_title)
                    val contentText = resourceManager.getString(R.string.notification_credit_application_declined_not_able_to_reach_user_message)
                    val notificationIntent = buildDashboardIntent()
                    NotificationBuilder(applicationContext, channelId).apply {
                        color = applicationContext.getColor(DbUtil.notificationColor)
                        baseNotification.icon = DbUtil.notificationIcon
                        setAutoCancel(true)
                        setContentTitle(contentTitle)
                        setContentText(contentText)
                        contentIntent = PendingIntentFactory.createActivityPendingIntent(applicationContext, notificationIntent)
                    }.build()
                }
            }
        }
    }
}
