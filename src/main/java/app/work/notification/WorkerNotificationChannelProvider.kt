/*
 * Supplies a notification channel for ongoing background work, with a fixed id, user-visible name,
 * description and low importance.
 */
package app.work.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import app.notifications.core.NotificationChannelProvider

class WorkerNotificationChannelProvider : NotificationChannelProvider {
    /**
     * Each call creates a new NotificationChannel object with the same id. IMPORTANCE_LOW shows
     * these notifications without sound.
     */
    override fun createChannel(): NotificationChannel =
        NotificationChannel(
            "default-worker-foreground-info-notification-channel",
            "Background work",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Notifications indicating that a background work is ongoing."
        }
}
