/*
 * Contract for showing a notification under a string tag and cancelling it by that tag.
 */
package app.notifications.core

import android.app.Notification

interface NotificationPublisher {
    fun show(tag: String, notification: Notification)
    fun cancel(tag: String)
}
