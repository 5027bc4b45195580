package app.notifications.core

import app.notifications.trigger.NotificationTrigger as NotificationWorkerManager
import java.util.concurrent.atomic.AtomicBoolean

class NotificationModule(
    val notificationManager: ei0.a_2<NotificationPublisher>,
    val notificationChannelManager: ei0.a_2<NotificationChannelManager>,
    val notificationWorkerManager: ei0.a_2<NotificationWorkerManager>
) {
    /**
     * Starts false; being atomic, it can be flipped once across threads with compareAndSet.
     */
    val initialized = AtomicBoolean(false)
}
