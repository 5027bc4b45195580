/*
 * Shows and cancels notifications using the type string's hashCode as the id, so each type has one
 * slot: showing a type again replaces its notification, and cancel removes it.
 */
package app.notify

import android.app.Notification
import android.app.NotificationManager
import app.notifications.core.NotificationPublisher

internal class NotificationPoster(
    private val notificationManager: NotificationManager
) : NotificationPublisher {
    override fun show(notificationType: String, notification: Notification) {
        notificationType.hashCode().also { notificationManager.notify(it, notification) }
    }

    override fun cancel(notificationType: String) {
        notificationType.hashCode().also(notificationManager::cancel)
    }
}
