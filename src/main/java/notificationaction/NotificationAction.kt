package notificationaction

/** What the home screen does for the notification type it was opened with. */
interface NotificationAction {
    fun execute()
}
