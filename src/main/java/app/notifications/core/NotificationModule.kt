/*
 * Bundles lazily resolved publisher, channel manager and trigger instances with an atomic
 * initialized flag that starts false. Dagger's Lazy defers creating each instance until its get()
 * is first called.
 */
package app.notifications.core

import app.notifications.trigger.NotificationTrigger as NotificationWorkerManager
import dagger.Lazy
import java.util.concurrent.atomic.AtomicBoolean

class NotificationModule(
    val notificationManager: Lazy<NotificationPublisher>,
    val notificationChannelManager: Lazy<NotificationChannelManager>,
    val notificationWorkerManager: Lazy<NotificationWorkerManager>
) {
    val initialized = AtomicBoolean(false)
}
