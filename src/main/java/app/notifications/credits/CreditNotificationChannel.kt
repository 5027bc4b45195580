/*
 * Supplies the Android notification channel that the credit notifiers post to, with a localized
 * name and description from resources and high importance.
 */
package app.notifications.credits

import android.app.NotificationChannel
import android.app.NotificationManager
import app.notifications.core.NotificationChannelProvider
import app.resources.ResourceProvider
import com.galnobex.R

class CreditNotificationChannel(
    private val resourceManager: ResourceProvider
) : NotificationChannelProvider {

    /**
     * The three credit notifiers hardcode this same string, so a change here must be mirrored in
     * each of them.
     */
    private val channelId = "credits_channel_id"

    /**
     * Builds a new channel object on each call. IMPORTANCE_HIGH lets these notifications appear as
     * heads-up.
     */
    override fun createChannel(): NotificationChannel = NotificationChannel(
            channelId,
            resourceManager.getString(R.string.credit_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = resourceManager.getString(R.string.credit_notification_channel_description)
        }
}
