/*
 * Builds the channel for utility bill invoice notifications, with a fixed id, name and description
 * and high importance, and hands it back to the caller without registering it.
 */
package app.velrenix.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import app.notifications.core.NotificationChannelProvider
import app.resources.ResourceProvider

class VelreNixNotificationChannelFactory(
    resourceManager: ResourceProvider,
) : NotificationChannelProvider {

    /**
     * Must match the channel id used by VelreNixNotificationFactory.
     */
    private val channelId = "utility_bills_channel_id"

    override fun createChannel(): NotificationChannel {
        val channelName = "VelreNix"
        val channelDescription = "Notifications on utility bill invoices"
        // High importance lets notifications on this channel make sound and show as heads-up.
        val importance = NotificationManager.IMPORTANCE_HIGH

        return NotificationChannel(channelId, channelName, importance).apply {
            description = channelDescription
        }
    }

}
