/*
 * Turns a credit limit application result payload into an Android notification on the credits
 * channel. buildNotification chooses title and message resources from the status. It uses the
 * reason only for rejected current cardholders and the amount only for new-applicant approvals,
 * then builds with the app's colour and icon. Each notification opens the dashboard through
 * buildDashboardIntent and cancels itself when tapped.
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
import com.galnobex.credits.data.notifications.contract.CreditLimitApplicationResultPayload
import com.galnobex.credits.data.notifications.contract.CreditLimitApplicationStatus
import com.galnobex.credits.data.notifications.contract.CreditLimitApplicationStatusReason
import com.galnobex.ui.splash.SplashActivity
import intent.PendingIntentFactory
import kotlin.reflect.KClass
import money2.formatDefault

class CreditLimitNotificationFactory(
    application: Application,
    val resourceManager: ResourceProvider
) : PayloadNotification<CreditLimitApplicationResultPayload> {
    /**
     * Stored as Context so the builder, colour lookup and intents all share the Application.
     */
    val context: Context = application
    /**
     * Shared with the other credit factories, so all credit notifications post to one channel.
     */
    val channelId: String = "credits_channel_id"

    /**
     * Reports the payload type this factory handles.
     */
    override fun getPayloadClass(): KClass<CreditLimitApplicationResultPayload> {
        return CreditLimitApplicationResultPayload::class
    }

    /**
     * Each call builds a new bundle whose key comes from the fbase_message_key_type resource and
     * whose value names the open-dashboard action, then hands it to SplashActivity.createIntent.
     */
    fun buildDashboardIntent(): Intent {
        val bundle = Bundle().apply {
            putString(resourceManager.getString(R.string.fbase_message_key_type), "credit-notification-open-dashboard")
        }
        return SplashActivity.createIntent(context, bundle, null)
    }

    override fun buildNotification(payload: CreditLimitApplicationResultPayload): Notification {
        // Used as an expression over the enum, the when must cover every status; a new status
        // needs its own branch before this compiles.
        return when (payload.status) {
            // Approval for a new applicant is the only text that carries the granted amount.
            CreditLimitApplicationStatus.APPROVED -> {
                val applicationContext = context
                val contentTitle = resourceManager.getString(R.string.notification_credit_limit_approved_title)
                // A null amount skips formatDefault and passes null as the format argument instead
                // of a formatted value.
                val contentText = resourceManager.getString(R.string.notification_credit_limit_approved_message, payload.amount?.formatDefault())
                val notificationIntent = buildDashboardIntent()
                NotificationBuilder(applicationContext, channelId).apply {
                    // getColor resolves the colour resource id to the colour value the
                    // notification uses.
                    color = applicationContext.getColor(DbUtil.notificationColor)
                    baseNotification.icon = DbUtil.notificationIcon
                    // Auto-cancel dismisses the notification once it is tapped.
                    setAutoCancel(true)
                    setContentTitle(contentTitle)
                    setContentText(contentText)
                    // The pending intent starts the splash activity carrying the dashboard extra.
                    contentIntent = PendingIntentFactory.createActivityPendingIntent(applicationContext, notificationIntent)
                }.build()
            }
            // Rejection for a new applicant uses fixed text with no arguments.
            CreditLimitApplicationStatus.REJECTED -> {
                val applicationContext = context
                val contentTitle = resourceManager.getString(R.string.notification_credit_limit_rejected_title)
                val contentText = resourceManager.getString(R.string.notification_credit_limit_rejected_message)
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
            // Approval for a current cardholder uses fixed text, with no amount.
            CreditLimitApplicationStatus.APPROVED_CURRENT_CARDHOLDER -> {
                val applicationContext = context
                val contentTitle = resourceManager.getString(R.string.notification_credit_limit_current_cardholder_approved_title)
                val contentText = resourceManager.getString(R.string.notification_credit_limit_current_cardholder_approved_message)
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
            // The reason is read only in this status.
            CreditLimitApplicationStatus.REJECTED_CURRENT_CARDHOLDER -> {
                // NO_ACTIVE_CARD shows the card-blocked text; every other reason, null included,
                // shows insufficient funds.
                if (payload.reason == CreditLimitApplicationStatusReason.NO_ACTIVE_CARD) {
                    val applicationContext = context
                    val contentTitle = resourceManager.getString(R.string.notification_credit_limit_current_cardholder_card_blocked_title)
                    val contentText = resourceManager.getString(R.string.notification_credit_limit_current_cardholder_card_blocked_message)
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
                    val contentTitle = resourceManager.getString(R.string.notification_credit_limit_current_cardholder_insufficient_funds_title)
                    val contentText = resourceManager.getString(R.string.notification_credit_limit_current_cardholder_insufficient_funds_message)
                    val notificationIntent = buildDashboardIntent()
                    NotificationBuilder(applicationContext, channelId).apply {
                        color = applicationContext.getColor(DbUtil.notificationColor)
                        baseNotification.icon = DbUtil.notificationIcon
                        setAutoCancel(true)
                        setContentTitle(contentTitle)
                        setContentText(contentText)
                        contentIntent = PendingIntentFactory.createActivityPendingIntent(applicationContext, notificationIntent)
                        setAutoCancel(true)
                    }.build()
                }
            }
        }
    }
}
