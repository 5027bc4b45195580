/*
 * Contract for registering notification channels from providers and deleting them by id.
 */
package app.notifications.core

interface NotificationChannelManager {
    fun registerChannel(channel: NotificationChannelProvider)
    fun deleteChannel(channelId: String)
}
