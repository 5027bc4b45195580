/*
 * Turns a KYC verification result payload into a notification whose title and body depend on the
 * KYC status and, for failures, on whether verification is locked. A tap opens the splash screen
 * with extras that carry the result type, a success or failed status, and a resubmit flag that is
 * always false here. Before the status-specific text is chosen, the builder gets the same channel,
 * colour, icon, auto-cancel and priority setup as the expired-ID notification.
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
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.kyc.notification.kyc_result.data.contract.KYCResultPayload
import com.galnobex.ui.splash.SplashActivity
import intent.createActivityPendingIntent
import kotlin.reflect.KClass

class KycResultNotificationFactory(
    application: Application,
    private val resourceManager: ResourceProvider,
) : PayloadNotification<KYCResultPayload> {

    private val context: Context = application
    private val channelId = "payments_channel"
    override fun buildNotification(payload: KYCResultPayload): Notification? {
        val builder = NotificationBuilder(context, channelId).apply {
            color = context.getColor(DbUtil.notificationColor)
            notification.icon = DbUtil.notificationIcon
            setAutoCancel(true)
            // high priority
            priority = 1

            // Each branch yields a pair of string resource ids. Because the when's result is
            // destructured, it must cover every KYCStatus value, so adding a status requires a new
            // branch here. VERIFICATION_EXPIRED is the only status with a different title, and
            // NOT_VERIFIED is the only one without a body.
            val (title, content) = when (payload.status) {
                KYCStatus.NOT_VERIFIED -> {
                    R.string.kyc_verification_result_notification_title to null
                }
                KYCStatus.VERIFICATION_REQUESTED -> {
                    R.string.kyc_verification_result_notification_title to R.string.kyc_data_mismatch_subtitle
                }
                KYCStatus.VERIFICATION_FAILED -> {
                    // A failed verification shows the locked message when verificationLocked is
                    // true and the plain failure text otherwise.
                    if (payload.verificationLocked) {
                        R.string.kyc_verification_result_notification_title to R.string.kyc_verification_result_notification_content_fail_locked
                    } else {
                        R.string.kyc_verification_result_notification_title to R.string.kyc_verification_result_notification_content_fail
                    }
                }
                KYCStatus.VERIFICATION_EXPIRED -> {
                    R.string.verification_revoked_title to R.string.verification_expired_notification_subtitle
                }
                KYCStatus.VERIFIED -> {
                    R.string.kyc_verification_result_notification_title to R.string.kyc_verification_result_notification_content_success
                }
            }
            setContentTitle(resourceManager.getString(title))
            // For NOT_VERIFIED, content is null, so no resource is looked up and null is passed as
            // the text.
            setContentText(content?.let { resourceManager.getString(content) })

            // Only VERIFIED maps to the success value. Every other status, including
            // VERIFICATION_REQUESTED, puts the failed value into the extras.
            val status = if (payload.status == KYCStatus.VERIFIED) {
                R.string.fbase_message_value_success
            } else {
                R.string.fbase_message_value_failed
            }

            val extras = Bundle().apply {
                putString(
                    resourceManager.getString(R.string.fbase_message_key_type),
                    resourceManager.getString(R.string.fbase_message_type_kyc_verification_result)
                )
                putString(resourceManager.getString(R.string.fbase_message_key_status), resourceManager.getString(status))
                putBoolean(resourceManager.getString(R.string.fbase_message_key_kyc_id_resubmit), false)
            }
            contentIntent = createActivityPendingIntent(
                context = context,
                intent = SplashActivity.createIntent(context, extras, null)
            )

        }

        return builder.build()
    }

    override fun getPayloadClass(): KClass<KYCResultPayload> {
        return KYCResultPayload::class
    }

}
