package app.notifications.trigger

/** Starts the background work registered for a notification type, with its payload. */
interface NotificationTrigger {
    fun trigger(payload: Any, notificationId: String)
}
