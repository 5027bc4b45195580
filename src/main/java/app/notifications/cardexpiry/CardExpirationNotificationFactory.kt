/*
 * Turns a card-expiration payload into a system notification whose text depends on the card type.
 * The `when` on the payload's card type picks the content. Digital and virtual cards each get
 * their own title and message strings, while physical cards get no notification. Both built
 * notifications share the same channel, colour, icon and tap action, and the tap action opens
 * SplashActivity.
 */
package app.notifications.cardexpiry

import android.app.Application
import android.app.Notification
import android.content.Context
import app.common.DbUtil
import app.notifications.core.PayloadNotification
import app.resources.ResourceProvider
import app.transition.NotificationBuilder
import com.galnobex.R
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.payment_cards.data.notification.contract.CardExpirationPayLoad
import com.galnobex.ui.splash.SplashActivity
import intent.PendingIntentFactory
import kotlin.reflect.KClass

class CardExpirationNotificationFactory(
    application: Application,
    private val resourceManager: ResourceProvider,
) : PayloadNotification<CardExpirationPayLoad> {

    private val context: Context = application
    /**
     * Every notification built here is posted to this single channel id. A channel with the same
     * id must exist before these notifications can be shown.
     */
    private val channelId = "payments_channel"

    override fun getPayloadClass(): KClass<CardExpirationPayLoad> = CardExpirationPayLoad::class

    override fun buildNotification(
        payload: CardExpirationPayLoad,
    ): Notification? {
        val payloadType = payload.cardExpiration.type
        return when (payloadType) {
            PaymentCardDataResponse.CardType.DIGITAL -> {
                NotificationBuilder(context, channelId).apply {
                    color = context.getColor(DbUtil.notificationColor)
                    notification.icon = DbUtil.notificationIcon
                    // Auto-cancel removes the notification from the shade once the user taps it.
                    setAutoCancel(true)
                    setContentTitle(resourceManager.getString(R.string.payment_expires_widget_info_title))
                    setContentText(resourceManager.getString(R.string.payment_expires_widget_info_message))
                    // The tap opens SplashActivity, built with both extra arguments null, so no
                    // card detail travels with the intent.
                    contentIntent = PendingIntentFactory.createActivityPendingIntent(
                        context,
                        SplashActivity.createIntent(context, null, null),
                    )
                }.build()
            }
            PaymentCardDataResponse.CardType.VIRTUAL -> {
                NotificationBuilder(context, channelId).apply {
                    color = context.getColor(DbUtil.notificationColor)
                    notification.icon = DbUtil.notificationIcon
                    setAutoCancel(true)
                    setContentTitle(resourceManager.getString(R.string.virtual_card_expiration_notification_title))
                    setContentText(resourceManager.getString(R.string.virtual_card_expiration_notification_subtitle))
                    contentIntent = PendingIntentFactory.createActivityPendingIntent(
                        context,
                        SplashActivity.createIntent(context, null, null),
                    )
                }.build()
            }

            // Physical cards yield null instead of a notification, which the nullable return type
            // permits.
            PaymentCardDataResponse.CardType.PHYSICAL -> { null }
        }
    }
}
