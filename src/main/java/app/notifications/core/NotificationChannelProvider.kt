/*
 * Contract for an object that builds one Android NotificationChannel on request.
 */
package app.notifications.core

import android.app.NotificationChannel

interface NotificationChannelProvider {
    fun createChannel(): NotificationChannel
}
