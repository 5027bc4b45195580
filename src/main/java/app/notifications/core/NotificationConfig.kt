/*
 * Holds a channel manager plus string-keyed maps of notification builders and channel providers.
 */
package app.notifications.core

class NotificationConfig(
    val channelManager : NotificationChannelManager,
    val handlers: Map<String, PayloadNotificationBuilder>,
    val channelDefinitions: Map<String, NotificationChannelProvider>,
)
