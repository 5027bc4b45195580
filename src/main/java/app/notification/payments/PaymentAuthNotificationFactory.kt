/*
 * Builds a Notification for a QuavazoPaymentNotificationPayload. It creates an r_2 from the
 * context and "payments_channel" and sets the DbUtil colour and icon on it. It then passes a title
 * string to e and a message with the formatted amount and merchant name to d. It sets g to an
 * activity PendingIntent that opens SplashActivity and returns the result of a(). getPayloadClass
 * returns the payload class this factory accepts.
 */
package app.notification.payments

import android.app.Application
import android.app.Notification
import android.content.Context
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import intent.PendingIntentFactory
import com.galnobex.R
import com.galnobex.payment.auth_3d.notification.data.contract.QuavazoPaymentNotificationPayload
import com.galnobex.ui.splash.SplashActivity
import app.common.DbUtil
import kotlin.reflect.KClass
import money2.formatDefault
import app.transition.r_2

/**
 * Factory that creates a new instance of notification for payment authorization.
 * Formats the notification depending on the given payload.
 *
 * @param application is used as a context to build the notification.
 */
class PaymentAuthNotificationFactory(
    application: Application,
    private val resourceManager: ResourceProvider
) : PayloadNotification<QuavazoPaymentNotificationPayload> {
    override fun getPayloadClass(): KClass<QuavazoPaymentNotificationPayload> = QuavazoPaymentNotificationPayload::class

    /**
     * The Application outlives every screen, so holding it here keeps no activity alive.
     */
    private val context: Context = application

    /**
     * A new r_2 is created on every call, so no state is shared between built notifications.
     */
    override fun buildNotification(payload: QuavazoPaymentNotificationPayload): Notification =
        with(r_2(context, "payments_channel")) {
            // getColor resolves the resource id in DbUtil.notificationColor to a colour int.
            t = context.getColor(DbUtil.notificationColor)
            x.icon = DbUtil.notificationIcon

            c(true)

            e(resourceManager.getString(R.string.notification_payment_authorization_needed_title))
            // The message resource takes two format arguments in this order: the amount formatted
            // by formatDefault, then the merchant name.
            d(
                resourceManager.getString(
                    R.string.notification_payment_authorization_needed_message,
                    payload.amount.formatDefault(),
                    payload.merchantName
                )
            )

            // Both further createIntent arguments are null, so no payload data is put into this
            // intent.
            g = PendingIntentFactory.createActivityPendingIntent(
                context,
                SplashActivity.createIntent(context, null, null)
            )

            // The value of a() is the result of the with block and so is the Notification
            // returned.
            a()
        }
}
