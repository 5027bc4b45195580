/*
 * Builds the high-importance notification channel for business portal messages, with its
 * user-visible name and description taken from string resources.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import app.notifications.core.NotificationChannelProvider
import app.resources.ResourceProvider
import com.galnobex.R

class BusinessPortalChannel(
    private val resourceManager: ResourceProvider,
) : NotificationChannelProvider {

    override fun createChannel(): NotificationChannel {
        val name = resourceManager.getString(R.string.business_portal_notification_channel_name)
        val description = resourceManager.getString(R.string.business_portal_notification_channel_description)
        return NotificationChannel(
            "business-portal-channel",
            name,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            this.description = description
            // Lights are switched on only for this channel.
            enableLights(true)
        }
    }
}
