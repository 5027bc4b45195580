/*
 * Creates Android notification channels from providers, and does nothing below API 26, where
 * channels don't exist. The id-to-provider map from the constructor is the lookup for
 * deleteChannel, which hands the matching provider to registerChannel.
 */
package app.notify

import android.app.NotificationManager
import android.os.Build
import app.notifications.core.NotificationChannelManager
import app.notifications.core.NotificationChannelProvider
import com.google.common.collect.ImmutableMap as q0_2

internal class NotificationChannelRegistrar(
    private val notificationManager: NotificationManager,
    channelMap: q0_2<String, NotificationChannelProvider>
) : NotificationChannelManager {
    private val channels: Map<String, NotificationChannelProvider> = channelMap

    override fun registerChannel(provider: NotificationChannelProvider) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(provider.createChannel())
        }
    }

    override fun deleteChannel(channelId: String) {
        // An id missing from the map does nothing.
        channels[channelId]?.also(::registerChannel)
    }
}
