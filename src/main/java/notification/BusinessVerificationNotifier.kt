/*
 * Turns a KYC business-account verification result payload into an Android notification.
 * getPayloadClass returns the payload type this builder accepts, and buildNotification builds the
 * notification on the business-portal channel with a fixed success title and subtitle. The
 * payload's contents are not read.
 */
package notification

import android.app.Application
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.galnobex.R
import com.galnobex.business_account_verification.notification.data.contract.KYCBusinessAccountVerificationResultPayload
import com.galnobex.ui.splash.SplashActivity
import kotlin.reflect.KClass
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import app.common.DbUtil

class BusinessVerificationNotifier(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<KYCBusinessAccountVerificationResultPayload> {

    /**
     * This is the Application context, so the builder and the PendingIntent hold no Activity.
     */
    private val context: Context = application

    override fun getPayloadClass(): KClass<KYCBusinessAccountVerificationResultPayload> {
        return KYCBusinessAccountVerificationResultPayload::class
    }

    override fun buildNotification(payload: KYCBusinessAccountVerificationResultPayload): Notification {
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification built here reuses one
        // PendingIntent and updates its extras. A tap opens SplashActivity with null arguments.
        return NotificationCompat.Builder(context, "business-portal-channel")
            .setColor(context.getColor(DbUtil.notificationColor))
            .setSmallIcon(DbUtil.notificationIcon)
            .setAutoCancel(true)
            .setContentTitle(resourceManager.getString(R.string.business_portal_notification_verification_success_title))
            .setContentText(resourceManager.getString(R.string.business_portal_notification_subtitle))
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    SplashActivity.createIntent(
                        context,
                    null,
                    null
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
            )
            .build()
    }
}
